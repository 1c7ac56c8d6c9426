/*
 * WebView set up once in its constructor with script, DOM storage and an app cache, plus a
 * UtilWebViewClient that reads this view's htmlContent and imageHandler. Callers set those two
 * through setHtmlContent and setImageHandler before a page finishes loading or a showImg link is
 * followed. The back key walks the page history.
 */
package com.nordatix.zxhl.interaction.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.sunny.vQtrBZhVKxyH.R;

import java.io.File;

public class WebViewUtil extends WebView {

	public static boolean debugEnabled = false;
	public static boolean enabled = false;
	public static boolean handlerEnabled = false;

	String htmlContent;
	private Activity activity = null;
	Handler imageHandler = null;
	private Context appContext = null;
	private int timeout = 8000;

	private final int minHeight = 100;
	private Dialog loadingDialog = null;

	public WebViewUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.appContext = context.getApplicationContext();
		// The context must be an Activity, since it is cast here.
		this.activity = (Activity) context;

		initSettings(context);
	}

	private void initSettings(Context context) {
		this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		this.setVerticalScrollbarOverlay(true);
		this.setVerticalScrollBarEnabled(true);
		this.getSettings().setJavaScriptEnabled(true);
		this.getSettings().setPluginsEnabled(true);

		this.getSettings().setUseWideViewPort(false);
		this.getSettings().setLoadWithOverviewMode(true);

		// 启用DOM存储
		this.getSettings().setDomStorageEnabled(true);

		// 启用缓存
		this.getSettings().setAppCacheMaxSize(10 * 1024 * 1024);
		// The cache lives in a fixed folder at the root of external storage and is capped at 10 MB
		// (10 * 1024 * 1024 bytes).
		this.getSettings().setAppCachePath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ "acmeapp");
		this.getSettings().setAppCacheEnabled(true);

		this.setBackgroundColor(appContext.getResources().getColor(R.color.content_bg));
		this.addJavascriptInterface(new JsInterface(), "local_obj");

		this.setWebViewClient(new UtilWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while there is history to return to; otherwise it goes to the
		// default key handling.
		if (this.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}

	public void setImageHandler(Handler imageHandler) {
		this.imageHandler = imageHandler;
	}

	public void setHtmlContent(String htmlContent) {
		// The argument must not be null. The pattern removes any tag beginning with <p, such as
		// <p> or <p class=...>, while closing </p> tags remain.
		this.htmlContent = htmlContent.trim().replaceAll("'", "").replaceAll("\n", "").replaceAll("\r", "").replaceAll("<p.*?>", "");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Invalidation is requested on every measure pass, before the normal WebView measuring
		// runs.
		this.invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// 以 local_obj 名称注册给页面脚本的对象，目前不提供方法
	final class JsInterface {
	}

}
