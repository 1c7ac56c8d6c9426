/*
 * Parses a response whose "honor" array holds items with title, honorpic, width and height. Each
 * item becomes a TitleContent, and its picture URL is appended to the activity's photoUrls. Then
 * the loading view is hidden and MSG_START_SUCCESS goes to the activity's handler.
 */
package com.nordatix.waterfall;

import com.nordatix.http.HttpRequester;
import com.nordatix.zxhl.interaction.data.TitleContent;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list of honor call-back class
 * 
 */
/*package*/ class HonorListCallback implements HttpRequester.ResponseCallback {
	
	final WaterFallActivity activity;
	
	HonorListCallback(WaterFallActivity context) {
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
			data = object.getJSONArray("honor");
			for (int i = 0; i < data.length(); i++) {
				TitleContent content = new TitleContent();
				JSONObject obj = data.getJSONObject(i);
				content.setTitle(obj.getString("title"));
				String photoUrl = obj.getString("honorpic");
				content.setContent(photoUrl);
				content.setWidth(obj.getInt("width"));
				content.setHeight(obj.getInt("height"));
				// Each item adds one entry to photoUrls and one to titleList, in the same pass.
				activity.photoUrls.add(photoUrl);
				activity.titleList.add(content);
			}
			activity.hideLoading();
			activity.messageHandler.sendEmptyMessage(ActivityHandler.MSG_START_SUCCESS);
		} catch (JSONException e) {
			// If the text or any item fails to parse, items appended before it stay in the lists,
			// and neither hideLoading nor the success message runs.
			e.printStackTrace();
		}	
	}

	@Override
	public void onError(String response) {
		
	}
}
