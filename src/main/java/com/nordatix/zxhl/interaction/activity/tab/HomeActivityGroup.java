/*
 * Home tab group that first runs a forced version check through UpdateManager on the parent
 * activity, then reads templateid from ConfigManager and pushes one of four home pages as its
 * first activity.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.os.Bundle;

import com.nordatix.config.manager.ConfigManager;
import com.nordatix.config.manager.UpdateManager;
import com.nordatix.framework.tab.BaseTabActivityGroup;
import com.nordatix.zxhl.interaction.activity.HomeActivity;
import com.nordatix.zxhl.interaction.activity.HomeBannerActivity;
import com.nordatix.zxhl.interaction.activity.HomeCycleActivity;
import com.nordatix.zxhl.interaction.activity.HomePictureActivity;

/**
 * 首页ActivityGroup，根据模板id的不同加载不同的页面
 * 
 */
public class HomeActivityGroup extends BaseTabActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 强制更新的提醒
		UpdateManager.create(getParent()).checkVersion(null, true);

		// 获取当前配置中的模板id
		ConfigManager cm = ConfigManager.getInstance(this);
		String template = cm.getString("templateid");
		// 选择对应的首页作为第一个页面
		if ("1".equalsIgnoreCase(template)) {
			pushActivity(HomeCycleActivity.class, null);
		} else if ("2".equalsIgnoreCase(template)) {
			pushActivity(HomeBannerActivity.class, null);
		} else if ("3".equalsIgnoreCase(template)) {
			pushActivity(HomePictureActivity.class, null);
		} else {
			pushActivity(HomeActivity.class, null);
		}
	}

}
