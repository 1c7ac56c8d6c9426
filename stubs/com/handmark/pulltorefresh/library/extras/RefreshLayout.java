// Stand-in for the refresh-layout interface of the customised pull-to-refresh library, implemented by PullListLayout
// and called by the paged list adapters.
package com.handmark.pulltorefresh.library.extras;

public interface RefreshLayout {

	/** The load finished: back to idle. */
	void onRefreshComplete();

	/** Load-more found nothing new: no more data. */
	void onNoMoreData();

	/** Refresh found nothing new. */
	void onNoNewData();
}
