/*
 * Carries PagedListAdapter results from handleResult onto the handler's thread. Code 2 applies a
 * refresh, 3 applies a load-more, and 4 and 5 report no new or no more data; other codes are
 * ignored.
 */
package com.nordatix.ui.adapter;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	final PagedListAdapter owner;

	MessageHandler(PagedListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2: {
			String result = (String) msg.obj;
			owner.applyRefresh(result);
			break;
		}
		case 3: {
			String result = (String) msg.obj;
			owner.applyLoadMore(result);
			break;
		}
		case 4:
			owner.refreshLayout.onNoNewData();
			break;
		case 5:
			owner.refreshLayout.onNoMoreData();
			break;
		}
	}
}
