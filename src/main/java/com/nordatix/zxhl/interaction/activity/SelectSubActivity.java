package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseActivity;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;

/**
 * Lets the user pick a branch shop; the pick opens the seller list ("isToSeller") or the
 * appointment form for the "order_intent" passed in.
 */
public class SelectSubActivity extends BaseActivity {

	/**
	 * This starts empty rather than null, so it can be read before any data arrives.
	 */
	ArrayList subShops = new ArrayList();

	ListView subShopList;

	boolean toSeller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dis_dialog);
		((TextView) findViewById(R.id.dis_dialog_title)).setText(R.string.select_sub_title);
		subShopList = (ListView) findViewById(R.id.dis_dialog_list);
		// Without the extra this is false, which means the appointment path rather than the seller
		// list.
		toSeller = getIntent().getBooleanExtra("isToSeller", false);
		// The reply is handled by SelectSubCallback.
		loadData(ApiUrls.subShopListUrl(), new SelectSubCallback(this));
	}
}
