package com.nordatix.ui.adapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.nordatix.http.HttpRequester;

import java.io.InputStream;

class CommentLoadCallback implements HttpRequester.ResponseCallback {
	final CommentAdapter adapter;
	final a refreshable;

	CommentLoadCallback(CommentAdapter adapter, a refreshable) {
		this.adapter = adapter;
		this.refreshable = refreshable;
	}

	@Override
	public void onStream(InputStream in) {

	}

	/**
	 * Only a string response is forwarded to refreshable; the stream and error callbacks drop
	 * their input.
	 */
	@Override
	public void onString(String info) {
		refreshable.a(info);
	}

	@Override
	public void onError(String error) {

	}
}
