/*
 * Passes a comment-send reply to the activity and then hides the loading view. On a network error
 * it shows the net_error toast and also hides the loading view, so both outcomes leave the screen
 * usable.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import java.io.InputStream;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;

class CommentSendCallback implements ResponseCallback{

	final CommentSendActivity activity;
	
	CommentSendCallback(CommentSendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		activity.onCommentResult(result);
		activity.hideLoading();
	}

	@Override
	public void onStream(InputStream is) {
	}

	@Override
	public void onError(String sError) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		activity.hideLoading();
	}


}
