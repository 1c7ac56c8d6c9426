/*
 * Turns the login request's reply into updates on LoginActivity. A failure logs the message under
 * the activity's TAG and shows the network-error toast; a string reply is passed to onLoginResult.
 * On both paths the login button is made clickable again and the loading view is hidden. Stream
 * replies are ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

class LoginCallback implements ResponseCallback {
	final LoginActivity activity;
	
	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String errMsg) {
		LogUtil.error(activity.TAG, "error: " + errMsg);
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		CommonUtils.enableClickable(activity.loginButton);
		activity.hideLoading();
	}
	@Override
	public void onStream(InputStream content) {
	}
	@Override
	public void onString(String content) {
		// The result is handled first, so the login button is re-enabled only after onLoginResult
		// returns.
		activity.onLoginResult(content);
		CommonUtils.enableClickable(activity.loginButton);
		activity.hideLoading();
	}
}
