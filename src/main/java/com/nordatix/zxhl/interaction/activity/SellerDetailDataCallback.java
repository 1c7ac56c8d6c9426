/*
 * Shows one seller's details in SellerDetailActivity: type and name joined in one label, the phone
 * number, and the description. The phone label gets a SellerPhoneClickListener carrying the same
 * tel string. Loading is hidden only when the reply parses, and error and stream replies are
 * ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester.ResponseCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class SellerDetailDataCallback implements ResponseCallback {

	final SellerDetailActivity activity;
	
	SellerDetailDataCallback(SellerDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(String errMsg) {
	}

	@Override
	public void onStream(InputStream content) {
	}

	@Override
	public void onString(String content) {
		JSONObject jsonObject  = null;
		try {
			// A reply without "data" throws a JSONException here and shows nothing.
			jsonObject = new JSONObject(content).getJSONObject("data");
			String tel = jsonObject.optString("tel");
			
			// Example: type "A" and name "B" give the label A：B, joined with a full-width colon.
			activity.sellerTypeText.setText(jsonObject.optString("type") + "：" + jsonObject.optString("name"));
			activity.phoneText.setText(tel);
			activity.introText.setText(jsonObject.optString("desc"));
			
			activity.phoneText.setOnClickListener(new SellerPhoneClickListener(this,tel));
			
			activity.hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
