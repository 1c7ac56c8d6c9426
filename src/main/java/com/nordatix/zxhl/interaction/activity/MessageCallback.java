/*
 * Receives the reply to the message submit request for MessageActivity. An error logs the message
 * and shows the network-error toast, and a string reply goes to onSubmitResult. Both paths make
 * the submit button clickable again, before logging on error and after the result is handled on
 * success, and both hide the loading view.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

class MessageCallback implements ResponseCallback {
	final MessageActivity activity;
	
	MessageCallback(MessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String errMsg) {
		CommonUtils.enableClickable(activity.submitButton);
		LogUtil.error(activity.TAG, "error: " + errMsg);
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		activity.hideLoading();
	}

	@Override
	public void onStream(InputStream content) {
	}

	@Override
	public void onString(String content) {
		activity.onSubmitResult(content);
		CommonUtils.enableClickable(activity.submitButton);
		activity.hideLoading();
	}
}
