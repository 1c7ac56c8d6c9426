/*
 * Receives the reply to the send-code request and reaches RegisterFirstActivity through the
 * listener's activity field. A string reply goes to handleSendCodeResponse and then the code
 * button is made clickable again. An error re-enables the button first, then logs and shows a
 * toast. Unlike the other register callbacks, it does not touch the loading view.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

class RegisterFirstSendCodeCallback implements ResponseCallback{
	final RegisterFirstActivity.RegisterFirstListener listener;
	
	RegisterFirstSendCodeCallback(RegisterFirstActivity.RegisterFirstListener listener) {
		this.listener = listener;
	}
	@Override
	public void onError(String errMsg) {
		CommonUtils.enableClickable(listener.activity.codeButton);
		LogUtil.error(listener.activity.tag, "error: " + errMsg);
		Toast.makeText(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStream(InputStream content) {
	}

	@Override
	public void onString(String content) {
		listener.activity.handleSendCodeResponse(content);
		CommonUtils.enableClickable(listener.activity.codeButton);
	}
}
