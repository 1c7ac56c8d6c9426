/*
 * Main frame of the app: on creation it loads the framework layout, starts ShareSDK and builds the
 * tabs from the tab_menu config entry through TabItem.toTabItems. GroupMessageHandler sets
 * exitEnabled back to true when it gets a message whose what is 200, the value held in resetWhat.
 * On destroy it releases the map manager, hands the banner cache directory to file cleanup, clears
 * stored user data, stops ShareSDK and then ends the process.
 */
package com.nordatix.zxhl.interaction.activity.tab;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.config.manager.ConfigManager;
import com.nordatix.framework.tab.BaseFrameActivityGroup;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.activity.BannerActivity;
import com.nordatix.zxhl.interaction.activity.NordatixApplication;
import com.nordatix.zxhl.interaction.data.TabItem;

import java.io.File;
import java.util.List;

/**
 * 
 * app主框架
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public final class MPlusFrameActivityGroup extends BaseFrameActivityGroup {
	// 日志标记
	private final static String TAG = MPlusFrameActivityGroup.class
			.getSimpleName();

	// 退出标记
	boolean exitEnabled = true;
	private final int resetWhat = 200;
	private Handler handler = new GroupMessageHandler(this);
	private int delayMillis = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.error(TAG, "onCreate");

		// 加载主框架对应的布局文件
		setContentView(R.layout.framework);

		// 设置ShareSDK的上下文
		ShareSDK.initSDK(getApplicationContext());

		ConfigManager cm = ConfigManager.getInstance(getApplicationContext());
		// 设置Tabs，根据配置文件中的tab_menu配置项来生成不同的tab
		String tabs = cm.getConfig("tab_menu");
		// 初始化tab的数据
		List<TabItem> tabList = TabItem.toTabItems(tabs);
		// 设置tab
		setTabs(tabList);
	}

	@Override
	public void handleTabSwitch(View targetTabView) {
	}

	@Override
	protected void onDestroy() {
		LogUtil.error(TAG, "onDestroy");
		
		// 释放地图
		NordatixApplication application = (NordatixApplication) getApplication();
		// The map manager lives on the shared application object; it is nulled after destroy so a
		// later check sees it as already released.
		if (application.mapManager != null) {
			application.mapManager.destroy();
			application.mapManager = null;
		}
		
		// Everything after this call, up to killProcess, has to finish here, because the process
		// ends on killProcess and nothing later runs.
		super.onDestroy();

		// 清除缓存的所有的广告图片文件
		if (NordatixApplication.cachedList == null
				|| NordatixApplication.cachedList.size() == 0) {
		} else {
			// cachedList is passed to CommonUtils.deleteUnlistedFiles only when it is non-null and
			// non-empty, and only if the banner cache directory exists.
			File bannerDir = BannerActivity.getBannerCacheDir();
			if (bannerDir != null) {
				CommonUtils.deleteUnlistedFiles(bannerDir,
						NordatixApplication.cachedList);
			}
		}
		// 如果所有的Activity都退出了，再清空所有文件缓存
		if (NordatixApplication.pendingBannerUrls.size() == 0) {
			// This runs only when pendingBannerUrls is empty, and then uses the banner URLs stored
			// in AppPreferences as the list for the same cleanup.
			File file = BannerActivity.getBannerCacheDir();
			List<String> bannerUrls = AppPreferences.getInstance(this).loadBannerUrls();
			if (file != null) {
				CommonUtils.deleteUnlistedFiles(file, bannerUrls);
			}
		}

		// User data is cleared before ShareSDK is stopped and the process killed.
		AppPreferences.getInstance(this).clearUserWithConstants();
		
		// 释放ShareSDK的上下文，并且结束进程
		ShareSDK.stopSDK(this);

		// 结束当前进程
		android.os.Process.killProcess(android.os.Process.myPid());
		// 虚拟机退出
		System.exit(0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

}
