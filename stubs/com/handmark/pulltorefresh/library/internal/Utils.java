// Stand-in for com.handmark.pulltorefresh.library.internal.Utils of the customised pull-to-refresh library:
// only the load type enum is used.
package com.handmark.pulltorefresh.library.internal;

public class Utils {

	public enum LOAD_DATA_TYPE {
		REFRESH, LOAD
	}
}
