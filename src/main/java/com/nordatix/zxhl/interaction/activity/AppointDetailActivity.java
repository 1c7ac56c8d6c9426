/*
 * Shows one reservation's details. onCreate reads the orderId and orderType extras, binds the
 * views, and requests the order detail by id, with AppointDetailCallback taking the reply. The
 * view and order fields are package-visible, so classes in this package can read and fill them.
 * requestCancel posts the same id parameter to a URL and callback the caller supplies.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.http.HttpRequester;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Shows reservation details Activity
 * 
 */
public class AppointDetailActivity extends BaseHeaderActivity {

	String orderId;
	TextView markView;
	TextView peopleView;
	TextView phoneView;
	TextView saleView;
	TextView caterView;
	TextView stateView;
	TextView timeView;
	TextView typeView;
	TextView mileageView;
	TextView numView;
	TextView vehicleView;
	
	private RelativeLayout mileageLayout;
	private RelativeLayout numLayout;
	Button orderButton;
	String orderType;
	String orderStatus;
	String phoneNumber;
	List params;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoinmentdetail);
		setHeaderText(0, "\u9884\u7ea6\u8be6\u60c5", -1);
		// orderType must be present; initViews calls equals on it and throws if the extra is
		// missing.
		orderId = getIntent().getStringExtra("orderId");
		orderType = getIntent().getStringExtra("orderType");
		// initViews runs before loadDetail, so every view is bound before the request goes out.
		initViews();
		loadDetail();
	}

	private void initViews() {
		markView = (TextView) findViewById(R.id.txts_mark);
		peopleView = (TextView) findViewById(R.id.txts_people);
		phoneView = (TextView) findViewById(R.id.txts_phone);
		saleView = (TextView) findViewById(R.id.txts_sale);
		caterView = (TextView) findViewById(R.id.txts_cater);
		stateView = (TextView) findViewById(R.id.txts_state);
		timeView = (TextView) findViewById(R.id.txts_time);
		typeView = (TextView) findViewById(R.id.txts_type);
		mileageView = (TextView) findViewById(R.id.txts_mileage);
		numView = (TextView) findViewById(R.id.txts_num);
		vehicleView = (TextView) findViewById(R.id.txts_ve);
		mileageLayout = (RelativeLayout) findViewById(R.id.orders_mileage);
		numLayout = (RelativeLayout) findViewById(R.id.orders_num);
		orderButton = (Button) findViewById(R.id.orders_btn);
		// For the "预约试驾" type, the mileage and count rows are set GONE, so they take no space.
		// Every other type keeps both rows.
		if (orderType.equals("预约试驾")) {
			mileageLayout.setVisibility(View.GONE);
			numLayout.setVisibility(View.GONE);
		}
	}

	private void loadDetail() {
		// params is held in a field, so it remains available after the request is made.
		params = new ArrayList();
		params.add(new BasicNameValuePair("id", orderId));
		loadDataList(ApiUrls.orderDetailUrl(), params, new AppointDetailCallback(this));
	}

	/**
	 * 取消预约
	 */
	void requestCancel(String url, String orderId, HttpRequester.ResponseCallback callback) {
		// Builds its own list instead of reusing the params field, so the detail request's
		// parameters stay unchanged.
		List cancelParams = new ArrayList();
		cancelParams.add(new BasicNameValuePair("id", orderId));
		loadDataList(url, cancelParams, callback);
	}


	@Override
	protected void onHeaderLeftClick(View leftButton) {
		finish();
	}

	@Override
	protected void onHeaderRightClick(View rightButton) {
		
	}

}
