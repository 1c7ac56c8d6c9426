/*
 * Shows a static support page. The header is titled from setting_text5, the back icon is shown and
 * handled by a SupportFinishClickListener given this activity, and the right icon is hidden.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseActivity;

/**
 * 技术支持：静态说明页面
 */
public class SupportActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);

		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		headerTitle.setText(R.string.setting_text5);
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerLeft.setVisibility(View.VISIBLE);
		headerLeft.setOnClickListener(new SupportFinishClickListener(this));
		ImageView headerRight = (ImageView) findViewById(R.id.iv_header_right);
		headerRight.setVisibility(View.GONE);
	}

}
