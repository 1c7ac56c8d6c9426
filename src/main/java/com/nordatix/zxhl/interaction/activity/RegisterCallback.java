/*
 * Receives the registration submit reply for RegisterActivity. A string reply is passed to
 * handleRegisterResponse, and an error is logged under the activity's tag with the network-error
 * toast shown. On either path the submit button becomes clickable again and the loading view is
 * hidden.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

class RegisterCallback implements ResponseCallback {
	final RegisterActivity activity;
	
	RegisterCallback(RegisterActivity activity) {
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
		activity.handleRegisterResponse(content);
		CommonUtils.enableClickable(activity.submitButton);
		activity.hideLoading();
	}
}
