// Stand-in for the page callback of the customised pull-to-refresh library: receives the raw response body of one
// page request.
package com.handmark.pulltorefresh.library.extras;

public interface PageLoadCallback {

	void onPageLoaded(String result);
}
