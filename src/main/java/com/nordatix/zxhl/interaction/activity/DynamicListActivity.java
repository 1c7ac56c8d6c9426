/*
 * Shows a pull-to-refresh list of news items. The header title comes from the HomeItem.TAB_NEWS
 * item name, falling back to the TabItem.TAB_NEWS tab name when that is blank. The list is driven
 * by a DynamicAdapter built with the "details" extra.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.ui.adapter.DynamicAdapter;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.StringUtil;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.TabItem;

public class DynamicListActivity extends BaseActivity {
	
	private PullListLayout listLayout;
	private String details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamiclist);
		initHeader();
		
		details = getIntent().getStringExtra("details");
		listLayout = (PullListLayout) findViewById(R.id.pull_list);
		// The adapter gets the application context, and the "details" extra is passed on
		// unchanged, which is null if the intent lacks it.
		listLayout.setAdapter(new DynamicAdapter(getApplicationContext(), details), null);
	}
	
	private void initHeader() {
		TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
		String title = HomeItem.TAB_NEWS.getItemName();
		if (StringUtil.isBlank(title))
			headerTitle.setText(TabItem.TAB_NEWS.getTabName());
		else
			headerTitle.setText(HomeItem.TAB_NEWS.getItemName());
		
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerLeft.setVisibility(View.VISIBLE);
		headerLeft.setOnClickListener(new DynamicListBackClickListener(this));
		
		ImageView headRight = (ImageView) findViewById(R.id.iv_header_right);
		headRight.setVisibility(View.GONE);
	}
}
