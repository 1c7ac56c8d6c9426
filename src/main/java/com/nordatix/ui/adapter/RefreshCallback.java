/*
 * Carries the refresh or load-more type chosen in loadData to the adapter's handleResult when a
 * page body arrives, so the reply is applied the way it was requested.
 */
package com.nordatix.ui.adapter;

import com.handmark.pulltorefresh.library.extras.PageLoadCallback;
import com.handmark.pulltorefresh.library.internal.Utils;

class RefreshCallback implements PageLoadCallback {

	final PagedListAdapter owner;

	// 是否刷新
	final Utils.LOAD_DATA_TYPE type;

	RefreshCallback(PagedListAdapter owner, Utils.LOAD_DATA_TYPE type) {
		this.owner = owner;
		this.type = type;
	}

	public void onPageLoaded(String result) {
		owner.handleResult(type, result);
	}

}
