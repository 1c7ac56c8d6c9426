package com.nordatix.zxhl.interaction.activity;

import java.io.InputStream;

import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.util.CommonUtils;

class ChangePassCallback implements ResponseCallback{

	final ChangePassActivity activity;
	
	ChangePassCallback(ChangePassActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		activity.onChangePassResult(result);
		// The submit button is enabled again on both success and error so the user can retry.
		CommonUtils.enableClickable(activity.submitButton);
		activity.hideLoading();
	}

	@Override
	public void onStream(InputStream is) {
	}

	/**
	 * On error the loading view is left showing; only the button is restored.
	 */
	@Override
	public void onError(String sError) {
		CommonUtils.enableClickable(activity.submitButton);
	}


}
