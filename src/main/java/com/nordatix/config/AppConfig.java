/*
 * Both getters read from the ConfigManager singleton built on the application context, so each
 * returns null when config.json lacks the key or could not be loaded.
 */
package com.nordatix.config;

import com.nordatix.config.manager.ConfigManager;
import com.nordatix.zxhl.interaction.activity.NordatixApplication;

/**
 * 服务器地址与应用编号，取自配置文件的 base_url、appid 两项。
 */
public class AppConfig {

	/**
	 * 以"?"结尾，接口地址直接在其后拼接"mod=X&act=Y"
	 */
	public static String getBaseUrl() {
		return ConfigManager.getInstance(NordatixApplication.getInstance()).getString("base_url");
	}

	public static String getAppId() {
		return ConfigManager.getInstance(NordatixApplication.getInstance()).getString("appid");
	}
}
