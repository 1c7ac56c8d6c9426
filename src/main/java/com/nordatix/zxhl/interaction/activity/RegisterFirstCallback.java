/*
 * Receives the verification submit reply for RegisterFirstActivity and passes a string reply to
 * handleVerifyResponse. On error it logs under the activity's tag and shows the network-error
 * toast. The loading view is hidden on both paths.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

/**
 * Handles the verification reply; the submit button is enabled again on error and on success.
 */
class RegisterFirstCallback implements ResponseCallback {
	final RegisterFirstActivity activity;
	
	RegisterFirstCallback(RegisterFirstActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(String errMsg) {
		LogUtil.error(activity.tag, "error: " + errMsg);
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		CommonUtils.enableClickable(activity.submitButton);
		activity.hideLoading();
	}
	
	@Override
	public void onStream(InputStream content) {
	}
	
	@Override
	public void onString(String content) {
		// The submit button is re-enabled only after handleVerifyResponse returns.
		activity.handleVerifyResponse(content);
		CommonUtils.enableClickable(activity.submitButton);
		activity.hideLoading();
	}
}
