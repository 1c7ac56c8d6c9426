/*
 * Maps TitleContent objects to and from the TITLE_CONTENT SQLite table on top of greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. The base class calls bindValues to fill
 * insert and update statements, readEntity and readKey to turn cursor rows back into objects, and
 * updateKeyAfterInsert to copy the new row id into the entity. Each column is handled by a fixed
 * position, and that position must agree across the Properties ordinals, the CREATE TABLE column
 * order and the cursor offsets.
 */
package com.nordatix.zxhl.interaction.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TITLE_CONTENT.
 */
public class TitleContentDao extends AbstractDao<TitleContent, Long> {

	public static final String TABLENAME = "TITLE_CONTENT";

	/**
	 * Properties of entity TitleContent; read by DaoConfig.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 marks the primary key. Each ordinal equals the column's place in createTable
		 * and its offset in readEntity, so a new column has to be added to all three in step.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
		public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
		public final static Property Width = new Property(4, Integer.class, "width", false, "WIDTH");
		public final static Property Height = new Property(5, Integer.class, "height", false, "HEIGHT");
	}

	public TitleContentDao(DaoConfig config) {
		super(config);
	}

	public TitleContentDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS, so running it
		// against a database that already has the table does nothing instead of failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'TITLE_CONTENT' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'TITLE' TEXT," + // 1: title
				"'CONTENT' TEXT," + // 2: content
				"'IMG_URL' TEXT," + // 3: imgUrl
				"'WIDTH' INTEGER," + // 4: width
				"'HEIGHT' INTEGER);"); // 5: height
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TITLE_CONTENT'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, TitleContent entity) {
		// Clearing first matters because a null field below is skipped rather than bound. Without
		// the reset, a statement bound again would keep the previous entity's value in that slot
		// instead of NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// Bind indexes are 1-based, one more than the property ordinal. Leaving a null id
			// unbound lets SQLite assign the row id for the INTEGER PRIMARY KEY column.
			stmt.bindLong(1, id);
		}
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(3, content);
		}
		String imgUrl = entity.getImgUrl();
		if (imgUrl != null) {
			stmt.bindString(4, imgUrl);
		}
		Integer width = entity.getWidth();
		if (width != null) {
			stmt.bindLong(5, width);
		}
		Integer height = entity.getHeight();
		if (height != null) {
			stmt.bindLong(6, height);
		}
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the cursor row, so a wider row can carry
		// them after other columns; the key is always the first of them.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected TitleContent readEntity(Cursor cursor, int offset) {
		// Each column is tested with isNull first because getLong and getInt cannot return null.
		// The arguments follow the six-argument constructor's order.
		TitleContent entity = new TitleContent( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
				cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // width
				cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // height
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, TitleContent entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setWidth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
		entity.setHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
	}

	@Override
	protected Long updateKeyAfterInsert(TitleContent entity, long rowId) {
		// For this table the SQLite row id is the _id value, since an INTEGER PRIMARY KEY column
		// aliases it. Writing it back lets the caller's object carry its key right after the
		// insert.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(TitleContent entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
