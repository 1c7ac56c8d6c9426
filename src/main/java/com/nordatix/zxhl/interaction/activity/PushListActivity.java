/*
 * Shows push messages in two pull lists in one layout: allAdapter is built with "0" and
 * underwayAdapter with "1". Each list has its own item-click listener, and each of the two text
 * tabs has its own click listener. The "push" Intent extra decides where the left header button
 * leads.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.ui.adapter.PushListAdapter;
import com.nordatix.util.CommonUtils;
import com.nordatix.zxhl.interaction.data.HomeItem;

/**
 * 类描述：推送列表_消息与推送
 */

public class PushListActivity extends BaseHeaderActivity {
	private String listType;
	private PushListAdapter allAdapter;
	private PushListAdapter underwayAdapter;
	PullListLayout allListView;
	PullListLayout underwayListView;
	TextView allTab;
	TextView underwayTab;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_list);
		setHeaderText(0, HomeItem.PUSH.getItemName(), -1);
		// Null when the extra is absent.
		listType = getIntent().getStringExtra("push");
		
		allTab = (TextView) findViewById(R.id.txt_push_all);
		underwayTab = (TextView) findViewById(R.id.txt_push_ing);
		allListView = (PullListLayout) findViewById(R.id.pull_list_all);
		underwayListView = (PullListLayout) findViewById(R.id.pull_list);
		allAdapter = new PushListAdapter(this, "0");
		underwayAdapter = new PushListAdapter(this, "1");
		
		underwayListView.setAdapter(underwayAdapter, new PushUnderwayItemClickListener(this));
		allListView.setAdapter(allAdapter, new PushAllItemClickListener(this));
		allTab.setOnClickListener(new PushAllTabClickListener(this));
		underwayTab.setOnClickListener(new PushUnderwayTabClickListener(this));
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		// equals is called on the literal, so a null listType is simply treated as any other
		// value. Only "pushlist_push" opens the main activity; anything else, or nothing, goes
		// back.
		if ("pushlist_push".equals(listType)) {
			CommonUtils.openMainActivity(this);
		} else {
			onBackPressed();
		}
	}

	@Override
	protected void onHeaderRightClick(View view) {
	}
}
