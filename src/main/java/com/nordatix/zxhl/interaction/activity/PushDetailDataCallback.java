/*
 * Shows the push detail's "describe" text in PushDetailActivity. A reply without a "data" object
 * leaves the text unchanged, and a non-JSON reply only prints its stack trace. Loading is hidden
 * after every string reply, while error and stream replies do nothing.
 */
package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester.ResponseCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class PushDetailDataCallback implements ResponseCallback {

	final PushDetailActivity activity;
	PushDetailDataCallback(PushDetailActivity activity) {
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
		JSONObject jsonObject = null;
		JSONObject dataObject = null;
		try {
			jsonObject = new JSONObject(content);
			// optJSONObject returns null instead of throwing when "data" is missing, which is why
			// the null check follows.
			dataObject = jsonObject.optJSONObject("data");
			if(dataObject != null){
			    activity.describeView.setText(dataObject.optString("describe"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.hideLoading();
	}

}
