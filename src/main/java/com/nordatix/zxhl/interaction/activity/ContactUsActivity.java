/*
 * Shows the company's contact details. onCreate finds the views, sets the header with its title
 * from HomeItem.TAB_CONTACT and only a back arrow, and then requests the contact endpoint with a
 * ContactUsCallback inside the scroll group. fillCompanyInfo fills in the name, address and phone
 * from the company field, which must be set first. Only then does it make the five contact rows
 * clickable.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseActivity;
import com.nordatix.zxhl.interaction.data.Company;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

public class ContactUsActivity extends BaseActivity {
	Company company;
	private TextView titleText,companyNameText,addressText,telText;
	private RelativeLayout phoneRow,addressRow,emailRow,weiboRow,tencentRow;
	private ImageView leftButton, rightButton;
    String longitude, latitude;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us_layout); 
		initViews();   
		initHeader();
		loadDataListInGroup(ApiUrls.contactUrl(),null, new ContactUsCallback(this), (ViewGroup) findViewById(R.id.contact_scroll)); 

	}

	private void initHeader() {
		titleText = ((TextView) findViewById(R.id.tv_header_title));
		titleText.setText(HomeItem.TAB_CONTACT.getItemName());
		leftButton = ((ImageView) findViewById(R.id.iv_header_left));
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new ContactUsBackListener(this));
		rightButton = ((ImageView) findViewById(R.id.iv_header_right));
		rightButton.setVisibility(View.GONE);
	}
	
	private void initViews() {
		companyNameText = (TextView) findViewById(R.id.txt_company_name);
		addressText = (TextView) findViewById(R.id.txt_company_address);
		telText = (TextView) findViewById(R.id.txt_company_tel);
		
		phoneRow = (RelativeLayout) findViewById(R.id.contact_phone);
		addressRow = (RelativeLayout) findViewById(R.id.contact_address);
		emailRow = (RelativeLayout) findViewById(R.id.contact_email);
		weiboRow = (RelativeLayout) findViewById(R.id.contact_xinlang);
		tencentRow = (RelativeLayout) findViewById(R.id.contact_tecent);	
	}


	final void fillCompanyInfo() {
		companyNameText.setText(company.getName());
		// Each label comes from a string resource with the value appended; Java string
		// concatenation turns a null address or phone into the text "null".
		addressText.setText(getResources().getString(R.string.company_address)+company.getAddress());
		telText.setText(getResources().getString(R.string.company_tel)+company.getTel());
		
		// One listener serves all five rows, and they get it only here, so taps before the data
		// arrives do nothing.
		ContactUsClickListener clickListener = new ContactUsClickListener (this);
			phoneRow.setOnClickListener(clickListener);
			addressRow.setOnClickListener(clickListener);
			emailRow.setOnClickListener(clickListener);//设置监听器
			weiboRow.setOnClickListener(clickListener);
			tencentRow.setOnClickListener(clickListener);
		}
	
	/**
	 * Umeng analytics is told of each pause and resume so it can time the page session.
	 */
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

}
