/*
 * A tab page of "more" entries. The header shows only the title, and six rows all route to one
 * MoreClickListener built with this activity. The page holds no other state and reports its
 * sessions to MobclickAgent.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.tab.BaseTabItemActivity;

public class MoreActivity extends BaseTabItemActivity {

	private TextView titleView;

	private ImageView leftIcon;

	private ImageView rightIcon;
	
	private RelativeLayout suggestionItem;

	private RelativeLayout companyItem;

	private RelativeLayout contactItem;

	private RelativeLayout supportItem;

    private RelativeLayout collectionItem;

    private RelativeLayout checkItem;

	/**
	 * Created during field initialization, before onCreate runs. All six rows get this same
	 * instance.
	 */
	private View.OnClickListener clickListener = new MoreClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		bindHeader();

		companyItem = (RelativeLayout) findViewById(R.id.more_company);
        checkItem = (RelativeLayout) findViewById(R.id.more_check);
        collectionItem = (RelativeLayout) findViewById(R.id.more_collection);
		suggestionItem = (RelativeLayout) findViewById(R.id.more_suggestion);
		contactItem = (RelativeLayout) findViewById(R.id.more_contact);
		supportItem = (RelativeLayout) findViewById(R.id.more_support);


        checkItem.setOnClickListener(clickListener);
		companyItem.setOnClickListener(clickListener);
		suggestionItem.setOnClickListener(clickListener);
		contactItem.setOnClickListener(clickListener);
		supportItem.setOnClickListener(clickListener);
        collectionItem.setOnClickListener(clickListener);
	}

	/**
	 * Both header icons are hidden, so this tab offers no back or action button in the header.
	 */
	private void bindHeader() {
		titleView = (TextView) findViewById(R.id.tv_header_title);
		titleView.setText(R.string.title_more);

		leftIcon = (ImageView) findViewById(R.id.iv_header_left);
		leftIcon.setVisibility(View.GONE);

		rightIcon = (ImageView) findViewById(R.id.iv_header_right);
		rightIcon.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(MoreActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(MoreActivity.this);
	}
	
	/**
	 * Returns false for every request and result code.
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}
}
