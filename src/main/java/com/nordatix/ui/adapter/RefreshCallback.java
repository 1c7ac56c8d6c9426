package com.nordatix.ui.adapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.handmark.pulltorefresh.library.internal.Utils;

/**
 * Keeps whether this request was a refresh or a load more, so that the result is sent the right
 * way.
 */
class RefreshCallback implements a {

	final PagedListAdapter owner;

	// 是否刷新
	final Utils.LOAD_DATA_TYPE type;

	RefreshCallback(PagedListAdapter owner, Utils.LOAD_DATA_TYPE type) {
		this.owner = owner;
		this.type = type;
	}

	public void a(String result) {
		owner.handleResult(type, result);
	}

}
