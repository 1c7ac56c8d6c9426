package com.nordatix.zxhl.interaction.activity;

import java.io.InputStream;

import com.nordatix.http.HttpRequester.ResponseCallback;

class CommentSendCallback implements ResponseCallback{

	final CommentSendActivity activity;
	
	CommentSendCallback(CommentSendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		activity.onCommentResult(result);
		// The loading view stays up on error because onError does nothing.
		activity.hideLoading();
	}

	@Override
	public void onStream(InputStream is) {
	}

	@Override
	public void onError(String sError) {
	}


}
