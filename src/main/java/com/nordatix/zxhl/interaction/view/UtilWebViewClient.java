/*
 * Page client installed by WebViewUtil. It diverts showImg links to the owner's image handler and
 * cancels loads that hit SSL errors. After each page finishes, it fills the element divcontent
 * with the owner's HTML and shrinks images to fit the page width.
 */
package com.nordatix.zxhl.interaction.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordatix.util.LogUtil;
import com.nordatix.util.StringUtil;

class UtilWebViewClient extends WebViewClient {

	final WebViewUtil webView;

	UtilWebViewClient(WebViewUtil webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean ret = false;
		
		// Without an image handler the link is not intercepted, and returning false lets the
		// WebView load it.
		if (url.startsWith("nordatix:///showImg:") && null != webView.imageHandler) {
			ret = true;
			// Everything after the prefix is sent as the message object under what 101.
			String imageUrl = url.replace("nordatix:///showImg:", "");
			Message msg = Message.obtain();
			msg.obj = imageUrl;
			msg.what = 101;
			webView.imageHandler.sendMessage(msg);
		} 
		return ret;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// cancel stops the load instead of proceeding past the certificate error.
		handler.cancel();
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		LogUtil.debug("webview","WebVeiw------onLoadResource--url------->" + url);
		super.onLoadResource(view, url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!StringUtil.isBlank(webView.htmlContent)) {
			// 页面加载完后通过JAVASCRIPT脚本来设置网页中数据
			view.loadUrl("javascript:(function(){" +		"document.getElementById('divcontent').innerHTML = '"
															+ webView.htmlContent + "';"	//	先通过ID来定位元素 然后通过innerHtml填充html的内容
					+ "var screenWidth = document.body.clientWidth-15; "									//	获得页面的宽度（和屏幕宽）
					+ "for(var i=0; i < document.images.length; i=i+1){"										//	遍历所有图片
					+ "if(document.images[i].width > screenWidth) { "										//	如果图片宽度大于屏幕宽，就按照屏幕宽等比缩小
					+ "var srcwidth = document.images[i].width;" + "var srcheight = document.images[i].height;" + "document.images[i].width = screenWidth;" + "document.images[i].height = srcheight*screenWidth/srcwidth;"
					+ "}else if(document.images[i].width == 0) {" + "document.images[i].width = screenWidth;" + "}" + "}" + "})()");
			view.requestFocusFromTouch();
		}
	}
}
