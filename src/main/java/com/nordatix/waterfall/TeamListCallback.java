/*
 * Parses the "teamlist" array into the activity's staffList through NetworkUtil.parseStaffs. It
 * then sends MSG_START_SUCCESS to the activity's handler and hides the loading view.
 */
package com.nordatix.waterfall;

import java.io.InputStream;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Team callback class
 * 
 */
/*package*/ class TeamListCallback implements HttpRequester.ResponseCallback {
	
	final WaterFallActivity activity;
	
	TeamListCallback(WaterFallActivity context) {
		activity = context;
	}

	@Override
	public void onStream(InputStream responseBody) {
		
	}

	@Override
	public void onString(String response) {
		JSONArray data;
		try {
			JSONObject object = new JSONObject(response);
			data = object.getJSONArray("teamlist");
			activity.staffList = NetworkUtil.parseStaffs(data);
			activity.messageHandler.sendEmptyMessage(ActivityHandler.MSG_START_SUCCESS);
			activity.hideLoading();
		} catch (JSONException e) {
			// If parsing throws, staffList is left as it was, no success message is sent and the
			// loading view stays.
			e.printStackTrace();
		}	
	}

	@Override
	public void onError(String response) {
		
	}
}
