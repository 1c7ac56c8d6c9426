package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

/**
 * Handles the send-code reply; it reaches the activity through the listener that made the request.
 */
class RegisterFirstInnerCallback implements ResponseCallback{
	final RegisterFirstActivity.RegisterFirstListener holder;
	
	RegisterFirstInnerCallback(RegisterFirstActivity.RegisterFirstListener holder) {
		this.holder = holder;
	}
	@Override
	public void onError(String errMsg) {
		CommonUtils.enableClickable(holder.activity.codeButton);
		LogUtil.error(holder.activity.tag, "error: " + errMsg);
		Toast.makeText(holder.activity.getApplicationContext(), holder.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStream(InputStream content) {
	}

	@Override
	public void onString(String content) {
		// The loading view is not hidden here, unlike the other callbacks.
		holder.activity.handleSendCodeResponse(content);
		CommonUtils.enableClickable(holder.activity.codeButton);
	}
}
