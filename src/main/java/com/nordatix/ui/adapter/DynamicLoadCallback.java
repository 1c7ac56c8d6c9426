/*
 * Routes the HTTP response for the entry list into the paging flow, and on failure shows a
 * network-error toast.
 */
package com.nordatix.ui.adapter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.sunny.app.R;
import com.nordatix.http.HttpRequester;

import java.io.InputStream;

class DynamicLoadCallback implements HttpRequester.ResponseCallback {
	final DynamicAdapter adapter;
	final PageLoadCallback callback;

	DynamicLoadCallback(DynamicAdapter adapter, PageLoadCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	/**
	 * Only the string response is forwarded to callback; the stream callback ignores its
	 * input.
	 */
	@Override
	public void onString(String info) {
		callback.onPageLoaded(info);
	}

	@Override
	public void onStream(InputStream in) {
		
	}
	
	@Override
	public void onError(String error) {
		// 网络错误
		Toast.makeText(adapter.context, adapter.context.getString(R.string.net_error),Toast.LENGTH_SHORT).show();
		// Stops the pull-to-refresh state, since no page result arrives on this path to end it.
		adapter.refreshLayout.onRefreshComplete();
	}

}
