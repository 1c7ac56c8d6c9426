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
	private TextView titleView3;
	private TextView dateView;
	TextView contentView2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_detail);
		setHeaderRes(0, R.string.push_detail, -1);
		
		titleContent = (TitleContent) this.getIntent().getSerializableExtra("titleContent");
		
		titleView3 = (TextView) findViewById(R.id.txt_pushdetail_title);
		dateView = (TextView) findViewById(R.id.txt_pushdetail_date);
		contentView2 = (TextView) findViewById(R.id.txt_pushdetail_content);
		
		titleView3.setText(titleContent.getTitle());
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
