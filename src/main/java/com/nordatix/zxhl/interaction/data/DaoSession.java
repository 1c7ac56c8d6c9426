/*
 * Holds one TitleContentDao tied to a session. The DAO is built from a copy of the master's
 * config, so each session gets its own identity scope.
 */
package com.nordatix.zxhl.interaction.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds the DAO of this schema for one session.
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig titleContentDaoConfig;

	private final TitleContentDao titleContentDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The clone keeps the next line's scope change out of the master's shared config. If the
		// map has no entry for this DAO class, a NullPointerException is thrown here.
		titleContentDaoConfig = daoConfigMap.get(TitleContentDao.class).clone();
		titleContentDaoConfig.initIdentityScope(type);

		titleContentDao = new TitleContentDao(titleContentDaoConfig, this);

		// Registering lets the session's generic entity calls find the DAO for TitleContent
		// objects.
		registerDao(TitleContent.class, titleContentDao);
	}

	public TitleContentDao getTitleContentDao() {
		return titleContentDao;
	}
}
