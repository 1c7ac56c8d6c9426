/*
 * Hands a password-change reply to the activity. On both a reply and a network error it re-enables
 * the submit button and hides the loading view, so the user can submit again after either outcome.
 */
package com.nordatix.zxhl.interaction.activity;

import java.io.InputStream;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;

class ChangePassCallback implements ResponseCallback{

	final ChangePassActivity activity;
	
	ChangePassCallback(ChangePassActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		// onChangePassResult runs first, and the button only becomes clickable again after it
		// returns.
		activity.onChangePassResult(result);
		CommonUtils.enableClickable(activity.submitButton);
		activity.hideLoading();
	}

	@Override
	public void onStream(InputStream is) {
	}

	/**
	 * On error the button is restored and the loading view hidden, as on a reply.
	 */
	@Override
	public void onError(String sError) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		CommonUtils.enableClickable(activity.submitButton);
		activity.hideLoading();
	}


}
