/*
 * Shows a ReplyListAdapter pull list with no item-click listener, after requiring a login in
 * onCreate. The header's left icon and its right edit icon share ReplyClickListener, and the title
 * comes from the MYMESSAGE home item. On return from another activity, result 807 rebuilds the
 * list. Any other result rebuilds it only if a user is still stored; otherwise the screen closes.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.ui.adapter.ReplyListAdapter;
import com.nordatix.util.AppPreferences;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.data.HomeItem;

/**
 * 我的信息列表
 */
public class ReplyActivity extends BaseActivity {

	private PullListLayout listView;

	// 点击监听
	private View.OnClickListener clickListener = new ReplyClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		
		CommonUtils.requireLogin(this);

		listView = (PullListLayout) findViewById(R.id.pull_list);

		initHeader();
		// A fresh adapter is created each time the list is reset, both here and in
		// onActivityResult.
		listView.setAdapter(new ReplyListAdapter(getApplicationContext()), null);
	}

	private void initHeader() {
		ImageView homeView = (ImageView) findViewById(R.id.iv_header_left);
		homeView.setVisibility(View.VISIBLE);

		ImageView addView = (ImageView) findViewById(R.id.iv_header_right);
		// The right icon is switched to the edit image; it shares clickListener with the left
		// icon.
		addView.setImageResource(R.drawable.head_edit);
		
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		headerTitle.setText(HomeItem.MYMESSAGE.getItemName());
		addView.setVisibility(View.VISIBLE);

		homeView.setOnClickListener(clickListener);
		addView.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 807:
			listView.setAdapter(new ReplyListAdapter(getApplicationContext()), null);
			break;
			
		default:
			// With no stored user, the screen finishes instead of reloading the list.
			if (AppPreferences.getInstance(getApplicationContext()).loadUserWithConstants() == null) {
				finish();
			} else {
				listView.setAdapter(new ReplyListAdapter(getApplicationContext()), null);
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计时长
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
