/*
 * Connects the guestbook POST made by ReplyListAdapter.loadPage to paging. A string body is handed
 * to the PageLoadCallback from loadData, while an error shows a network-error toast through the
 * adapter's context and closes the refreshing state. Streamed responses are ignored.
 */
package com.nordatix.ui.adapter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.sunny.app.R;
import com.nordatix.http.HttpRequester;

import java.io.InputStream;

/**
 * 问答加载回调函数
 * 
 */
class ReplyLoadCallback implements HttpRequester.ResponseCallback {

	final ReplyListAdapter owner;

	final PageLoadCallback callback;

	ReplyLoadCallback(ReplyListAdapter adapter, PageLoadCallback callback) {
		this.owner = adapter;
		this.callback = callback;
	}

	@Override
	public void onStream(InputStream is) {

	}

	@Override
	public void onString(String data) {
		callback.onPageLoaded(data);
	}

	@Override
	public void onError(String errorMsg) {
		// 网络错误
		Toast.makeText(owner.context, owner.context.getString(R.string.net_error),Toast.LENGTH_SHORT).show();
		owner.refreshLayout.onRefreshComplete();
	}
}
