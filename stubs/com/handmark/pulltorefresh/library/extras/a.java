// Stand-in for com.handmark.pulltorefresh.library.extras.a (obfuscated callback of the customised pull-to-refresh
// library): receives the raw response body of one page request.
package com.handmark.pulltorefresh.library.extras;

public interface a {

	void a(String result);
}
