/*
 * Receives the reply of an HTTP request for a CallActivity: text content is parsed into the
 * activity's call list, shown on its list view and the loading view hidden, while errors only show
 * a network-error toast and stream replies are ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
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
	 * A failure is told with a toast, and the list stays as it was.
	 */
	@Override
	public void onError(String error) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStream(InputStream stream) {

	}

	@Override
	public void onString(String content) {
		// Parsing must come first, because the new adapter is built from callList as parseCalls
		// leaves it.
		this.activity.parseCalls(content);
		CallRecordAdapter adapter = new CallRecordAdapter(
				this.activity, this.activity.callList);
		this.activity.listView.setAdapter(adapter);
		this.activity.hideLoading();
	}
}
