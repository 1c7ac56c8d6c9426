/*
 * Shows a web page whose address comes from the server. onCreate reads a module id from the
 * "webintent" extra, and loadModuleUrl posts it as moduleid to the module api. WebCallback then
 * hands the reply to handleResult, which stores the url and calls loadPage. loadPage sets the
 * shared WebViewUtil flag, loads the url and attaches a handler for tapped images. A result code
 * of 803 from any started screen reloads the page.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.view.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseHeaderActivity {

	/**
	 * loadPage hands this handler to the web view so that tapped images can be reported to it.
	 */
	private Handler handler = new WebMessageHandler(this);
	private String url,moduleId;
	/**
	 * headerTitle stays empty here, so the header shows no title text.
	 */
	private String headerTitle = "";
	private WebViewUtil webView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		setHeaderText(0, headerTitle, -1);
		webView = ((WebViewUtil) findViewById(R.id.web));
		
		moduleId = getIntent().getStringExtra("webintent");
		loadModuleUrl();
	}

	/**
	 * 根据模块id取得api
	 */
	private void loadModuleUrl() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("moduleid", moduleId));
		loadDataList(ApiUrls.hireModuleUrl(), nameValuePairs, new WebCallback(this));
	}

	/**
	 * 处理模块地址的返回结果
	 */
	final void handleResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Only code "0" proceeds; any other code shows a retry toast and leaves url unchanged.
			if (json.getString("code").equals("0")) {
				url = json.getString("url");
				// When login_tag is "0", requireLogin is called, and loadPage still runs right
				// after it.
				if(json.getString("login_tag").equals("0")){
					CommonUtils.requireLogin(WebActivity.this);
				}
				loadPage();
			} else {
				Toast.makeText(getApplicationContext(), "获取数据失败，请重新获取", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载页面
	 */
	private void loadPage(){
		// A null or empty url skips loading, so the web view stays blank.
		if(url ==null||url.length()==0){
			return;
		}
		// enabled is a static field, so setting it reaches every WebViewUtil in the process.
		WebViewUtil.enabled  = true;
		webView.loadUrl(url);
		webView.setImageHandler(handler);
	}
	
	@Override
	protected void onHeaderLeftClick(View v) {
		finish();
	}

	@Override
	protected void onHeaderRightClick(View view) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The switch is on resultCode, not requestCode, so any screen returning 803 reloads the
		// stored url.
		switch(resultCode){
		case 803:
			loadPage();
			break;
			
		}
	}
	
}
