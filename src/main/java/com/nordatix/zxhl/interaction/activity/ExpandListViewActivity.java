/*
 * Shows a hiring list as expandable groups. onCreate requests the hire-list address with an
 * ExpandListLoadCallback, and showGroups then wraps the groups list in a TitleContentAdapter,
 * opens the first group and installs the group click listener.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.ui.adapter.TitleContentAdapter;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;

public class ExpandListViewActivity extends BaseHeaderActivity {
	ExpandableListView expandList;
	ArrayList groups;
	/**
	 * -1 means no group is selected; showGroups sets it to 0 after expanding the first group.
	 */
	int selectedGroup = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandlist_layout);
		setHeaderRes(0, R.string.company_join_us, 0);
		expandList = (ExpandableListView)findViewById(R.id.expandlist);
		loadDataList(ApiUrls.hireListUrl(), null, new ExpandListLoadCallback(this));
	}
	
	final void showGroups() {
		// groups must already hold the parsed data, because the adapter is built from it as it
		// stands.
		TitleContentAdapter adapter = new TitleContentAdapter(groups, getApplicationContext());
		expandList.setAdapter(adapter);
		expandList.expandGroup(0);
		selectedGroup = 0;
		expandList.setOnGroupClickListener(new ExpandGroupClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onHeaderRightClick(View view) {
	}

	@Override
	protected void onHeaderLeftClick(View view) {
		//返回
		onBackPressed();
	}
}
