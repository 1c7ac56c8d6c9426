/*
 * Fills ProductShowDetailActivity from the detail reply. It sets the comment count label, stores
 * commentUrl and shareText for the click listener, and gives the content view the activity's
 * handler before loading the "detail_web" address. Errors and stream replies are ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester.ResponseCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class ProductShowDetailDataCallback implements ResponseCallback {

    final ProductShowDetailActivity activity;
    
    ProductShowDetailDataCallback(ProductShowDetailActivity activity) {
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
	    // A reply without "data" throws a JSONException here and shows nothing.
	    jsonObject = new JSONObject(content);
	    dataObject = jsonObject.getJSONObject("data");
	    //更新评论数
	    activity.commentNumView.setText(dataObject.optString("commentnum"));
	    activity.commentUrl = dataObject.optString("commenturl");
	    activity.shareText = dataObject.optString("share_content");
	    activity.contentView.setImageHandler(activity.handler);
	    activity.contentView.loadUrl(dataObject.optString("detail_web"));
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	// Outside the try, so a malformed reply still hides the loading view.
	activity.hideLoading();
    }

}
