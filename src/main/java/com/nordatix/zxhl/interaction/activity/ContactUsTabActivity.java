/*
 * Shows the company contact tab. On creation it looks up the contact and header views, then has
 * the base class load the contact URL into the contact_scroll group through a ContactUsTabCallback
 * that holds this activity. bindCompanyInfo fills the name, address and phone texts from the
 * company field. Only after that does it attach one shared click listener to the five contact
 * rows. Analytics pause and resume calls bracket each time the screen is in front.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.zxhl.interaction.data.Company;
import com.nordatix.zxhl.interaction.data.TabItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

public class ContactUsTabActivity extends BaseTabItemActivity{

	private RelativeLayout phoneLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout emailLayout;
	
	private ImageView leftButton;
	private TextView titleView;
	private ImageView rightButton;
	
	private TextView companyName;
	private TextView companyAddress;
	private TextView companyTel;
	
	private RelativeLayout sinaLayout;
	private RelativeLayout tencentLayout;
	
	String longitude;
	String latitude;
	
	Company company;	
	
	Handler handler = new ContactUsTabShareHandler(this);
	
	private PlatformActionListener platformListener = new ShareActionListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us_layout);
		// initViews must run before loading starts, because bindCompanyInfo writes into the views
		// it looks up.
		initViews();
		initHeader();
		loadDataListInGroup(ApiUrls.contactUrl(), null, new ContactUsTabCallback(this), (ViewGroup)findViewById(R.id.contact_scroll));

	}
	
	private void initHeader() {
		titleView = (TextView)findViewById(R.id.tv_header_title);
		titleView.setText(TabItem.TAB_CONTACT.getTabName());
		leftButton = (ImageView) findViewById(R.id.iv_header_left);
		leftButton.setVisibility(View.GONE);
		rightButton = (ImageView)findViewById(R.id.iv_header_right);
		rightButton.setVisibility(View.GONE);
	}
	
	private void initViews(){
		companyName = (TextView)findViewById(R.id.txt_company_name);
		companyAddress = (TextView)findViewById(R.id.txt_company_address);
		companyTel = (TextView)findViewById(R.id.txt_company_tel);
		phoneLayout = (RelativeLayout)findViewById(R.id.contact_phone);
		addressLayout = (RelativeLayout)findViewById(R.id.contact_address);
		emailLayout = (RelativeLayout)findViewById(R.id.contact_email);
		sinaLayout = (RelativeLayout)findViewById(R.id.contact_xinlang);
		tencentLayout = (RelativeLayout)findViewById(R.id.contact_tecent);
	}
	
	/**
	 * Precondition: company must already be set, or the first line fails on null. Each label is
	 * the string resource followed directly by the value, with no separator added here.
	 */
	final void bindCompanyInfo(){
		companyName.setText(company.getName());
		companyAddress.setText(getResources().getString(R.string.company_address)+company.getAddress());
		companyTel.setText(getResources().getString(R.string.company_tel)+company.getTel());
		// A single listener instance, built with this activity, serves all five rows. Because it
		// is registered here, taps on the rows do nothing until company data is bound.
		ContactUsTabClickListener listener = new ContactUsTabClickListener(this);
		phoneLayout.setOnClickListener(listener);
		addressLayout.setOnClickListener(listener);
		emailLayout.setOnClickListener(listener);
		sinaLayout.setOnClickListener(listener);
		tencentLayout.setOnClickListener(listener);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call below so the analytics library can measure how long this
		// screen stays in front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Maps a share-platform action code to a readable name. For example, 9 gives ACTION_SHARE, and
	 * any unlisted code, such as 3 or 4, falls through to UNKNOWN.
	 */
	public static String actionName(int action) {
		String result;
		switch (action) {
		case 9:
			result = "ACTION_SHARE";
			break;
		case 1:
			result = "ACTION_AUTHORIZING";
			break;
		case 2:
			result = "ACTION_GETTING_FRIEND_LIST";
			break;
		case 6:
			result = "ACTION_FOLLOWING_USER";
			break;
		case 5:
			result = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case 7:
			result = "ACTION_TIMELINE";
			break;
		case 8:
			result = "ACTION_USER_INFOR";
			break;

		default:
			result = "UNKNOWN";
			break;
		}
		return result;
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returns false for every request code; this tab consumes no activity results.
		return false;
	}
}
