package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester;
import com.nordatix.ui.adapter.CallRecordAdapter;

import java.io.InputStream;

//加载信息的监听
class ContentLoadListener implements HttpRequester.ResponseCallback {
	final CallActivity activity;

	ContentLoadListener(CallActivity callActivity) {
		this.activity = callActivity;
	}

	/**
	 * Failures are ignored, so the list stays as it was.
	 */
	@Override
	public void onError(String error) {
	}

	@Override
	public void onStream(InputStream stream) {

	}

	@Override
	public void onString(String content) {
		// Parsing must fill callList before the adapter is built from it.
		this.activity.parseCalls(content);
		CallRecordAdapter adapter = new CallRecordAdapter(
				this.activity, this.activity.callList);
		this.activity.listView.setAdapter(adapter);
		this.activity.hideLoading();
	}
}
