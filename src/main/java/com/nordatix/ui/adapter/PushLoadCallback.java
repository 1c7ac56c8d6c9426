package com.nordatix.ui.adapter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.a;
import com.sunny.app.R;
import com.nordatix.http.HttpRequester;

import java.io.InputStream;

/**
 * 推送列表加载回调函数
 * 
 */
class PushLoadCallback implements HttpRequester.ResponseCallback {

	final PushListAdapter owner;

	final a callback;

	PushLoadCallback(PushListAdapter adapter, a callback) {
		this.owner = adapter;
		this.callback = callback;
	}

	@Override
	public void onStream(InputStream is) {

	}

	@Override
	public void onString(String data) {
		// Hands the raw body to the refresh callback, which sends it on to handleResult.
		callback.a(data);
	}

	@Override
	public void onError(String errorMsg) {
		// 网络错误
		Toast.makeText(owner.context, owner.context.getString(R.string.net_error),Toast.LENGTH_SHORT).show();
		owner.refreshLayout.c();
	}

}
