/*
 * Displays a web page in a WebViewUtil view, taking the page address and header title from the
 * launching intent's url and title extras. The header's left button closes the screen and the
 * right button is hidden.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseActivity;
import com.nordatix.zxhl.interaction.view.WebViewUtil;

public class ContactWebActivity extends BaseActivity{
	
	private WebViewUtil webView;
	
	private BackClickListener backListener = new BackClickListener();
	
	private Handler handler = new ContactWebHandler(this);
	
	private String url;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactdetail);
		webView = (WebViewUtil)findViewById(R.id.contact_details_web);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		initHeader();
		// With a missing or empty url nothing loads, and the image handler is not attached either.
		if(url!=null&&url.length()!=0){
			// handlerEnabled is static, so setting it here affects every WebViewUtil instance, not
			// only this one.
			WebViewUtil.handlerEnabled = true;
			webView.loadUrl(url);
			webView.setImageHandler(handler);
		}
	}
	
	private void initHeader(){
		TextView titleView = (TextView)findViewById(R.id.tv_header_title);
		// Without a title extra, the header keeps the text from the layout.
		if(title!=null&&title.length()!=0){
			titleView.setText(title);
		}
		ImageView leftButton = (ImageView) findViewById(R.id.iv_header_left);
		leftButton.setVisibility(View.VISIBLE);
		ImageView rightButton = (ImageView)findViewById(R.id.iv_header_right);
		rightButton.setVisibility(View.GONE);
		
		leftButton.setOnClickListener(backListener);
	}
	
	private class BackClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.iv_header_left:
				finish();
				break;
			default:break;
			}
		}
		
	}

}
