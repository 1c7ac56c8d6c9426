// Stand-in for com.handmark.pulltorefresh.library.extras.b (obfuscated refresh-layout interface of the customised
// pull-to-refresh library), implemented by PullListLayout and called by the paged list adapters.
package com.handmark.pulltorefresh.library.extras;

public interface b {

	/** The load finished: back to idle. */
	void c();

	/** Load-more found nothing new: no more data. */
	void d();

	/** Refresh found nothing new. */
	void e();
}
