package com.nordatix.ui.adapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.nordatix.http.HttpRequester;

import java.io.InputStream;

/**
 * 产品加载Callback
 * 
 */
class ProductLoadCallback implements HttpRequester.ResponseCallback {

	final ProductListAdapter owner;

	final a callback;

	ProductLoadCallback(ProductListAdapter adapter, a callback) {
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

	}
}
