/*
 * Shows the splash layout and uploads device details once, but only while an upload is still
 * pending and the network is available. It then sends message 256 to a SplashHandler built on this
 * activity, with a 2000 ms delay. onDestroy removes that message so it cannot fire after the
 * activity is gone. openBanner starts BannerActivity and finishes the splash, so pressing back
 * does not return to it.
 */
package com.nordatix.zxhl.interaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.sunny.app.R;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.NetworkUtil;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 启动页：显示启动图片，首次运行时上传设备信息，延时后打开广告页。
 */
public class SplashActivity extends Activity {
	Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		uploadBaseInfo();
		handler.sendEmptyMessageDelayed(256, 2000);
	}

	/**
	 * 设备信息尚未上传时上传一次；SplashCallback收到回复后清除标记，出错则下次启动再传
	 */
	private void uploadBaseInfo() {
		if (AppPreferences.getInstance(this).isBaseInfoUploadPending()
				&& CommonUtils.isNetworkAvailable(this)) {
			// Stays empty if the package lookup fails, and is then sent as an empty appversion.
			String versionName = "";
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// apptype is always sent as "0".
			params.add(new BasicNameValuePair("apptype", "0"));
			params.add(new BasicNameValuePair("appversion", versionName));
			params.add(new BasicNameValuePair("model", Build.MODEL));
			params.add(new BasicNameValuePair("sysversion", Build.VERSION.RELEASE));
			params.add(new BasicNameValuePair("deviceid",
					Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
			// The reply goes to SplashCallback with this activity; clearing the pending flag is
			// left to that callback.
			NetworkUtil.postData(ApiUrls.dataCountUrl(), params, new SplashCallback(this));
		}
	}

	void openBanner() {
		startActivity(new Intent(this, BannerActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(256);
	}
}
