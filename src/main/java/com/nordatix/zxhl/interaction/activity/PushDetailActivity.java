/*
 * Shows one push message passed in as a TitleContent under "titleContent". Its title fills the
 * title view, its content string the date view, and its imgUrl is the address handed to loadData
 * with PushDetailDataCallback. describeView is left package-private so same-package classes can
 * reach it.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.zxhl.interaction.data.TitleContent;

/**
 * 类描述：二级界面_推送列表中的详细列表
 */

public class PushDetailActivity extends BaseHeaderActivity {

	private TitleContent titleContent;
	private TextView pushTitleView;
	private TextView dateView;
	TextView describeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_detail);
		setHeaderRes(0, R.string.push_detail, -1);
		
		titleContent = (TitleContent) this.getIntent().getSerializableExtra("titleContent");
		
		pushTitleView = (TextView) findViewById(R.id.txt_pushdetail_title);
		dateView = (TextView) findViewById(R.id.txt_pushdetail_date);
		describeView = (TextView) findViewById(R.id.txt_pushdetail_content);
		
		pushTitleView.setText(titleContent.getTitle());
		// The content field is what this screen displays as the date.
		dateView.setText(titleContent.getContent());
		loadData(titleContent.getImgUrl(), new PushDetailDataCallback(this));
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onHeaderRightClick(View view) {
	}
}
