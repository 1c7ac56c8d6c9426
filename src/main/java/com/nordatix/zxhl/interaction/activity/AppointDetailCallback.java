/*
 * Fills an appointment detail screen from a JSON reply, then decides whether the order button
 * stays. The callback writes fields of the reply's "data" object straight into the activity's
 * views and fields, so those views must exist before the reply arrives. The activity's orderType
 * picks which views are filled and how the description is labelled, and the stored orderStatus
 * then decides the button.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.StringUtil;

/**
 * 预约详情回调
 * 
 */
class AppointDetailCallback implements ResponseCallback {

	final AppointDetailActivity activity;
	
	AppointDetailCallback(AppointDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONObject data =json.optJSONObject("data");
			
			if(data!=null){
				// The mileage and plate-number views are skipped for the 预约试驾 type, so they keep
				// whatever text they held before.
				if(!activity.orderType.equals("预约试驾")){
					activity.mileageView.setText("里程数：" + data.optString("miles"));
					activity.numView.setText("车牌号：" + data.optString("lpnumber"));
				}
				activity.peopleView.setText("预约人：" + data.optString("name"));
				// The raw number is kept on the activity as well as shown, so other code can read
				// it without the label prefix.
				activity.phoneNumber=data.optString("salertel");
				activity.phoneView.setText("顾问号码：" + activity.phoneNumber);
				activity.saleView.setText("销售顾问：" + data.optString("saler"));
				activity.caterView.setText("预约分店：" + data.optString("shopname"));
				activity.stateView.setText("预约状态：" + data.optString("status"));
				activity.timeView.setText("预约时间：" + data.optString("ordertime"));
				// Only the 预约维修 type labels the description 故障描述; every other type labels it 预约备注.
				if(activity.orderType.equals("预约维修")){
					activity.markView.setText("故障描述  " + data.optString("desc"));
				}
				else{
					activity.markView.setText("预约备注  " + data.optString("desc"));
				}
				activity.typeView.setText("预约车型：" + data.optString("vehicletype"));
				activity.vehicleView.setText("预约类型：" + data.optString("type"));
				// The button check below reads orderStatus; if data is missing or parsing fails,
				// the field keeps its earlier value.
				activity.orderStatus=data.optString("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// These steps sit after the try block, so they run even when the reply has no data object
		// or fails to parse.
		activity.phoneView.setOnClickListener(new ExternalActionClickListener(this));
		
		activity.hideLoading();
		
		// The button is kept only when the status is exactly 等待确认; a blank or any other status
		// sets it to GONE, so it takes no layout space.
		if(StringUtil.isBlank(activity.orderStatus)||!activity.orderStatus.equals("等待确认")){
			activity.orderButton.setVisibility(View.GONE);
		}else{
			activity.orderButton.setOnClickListener(new ReservationCancelClickListener(this));
		}

	}

	@Override
	public void onStream(InputStream is) {
	
	}

	/**
	 * An error reply leaves the screen as it is, with the loading view still shown.
	 */
	@Override
	public void onError(String sError) {
		
	}
	
}
