// Stand-in for com.widget.time.DisplayInfo (the "ScreenInfo" helper of the common WheelMain time picker):
// gives the screen height used for the wheel text size.
package com.widget.time;

import android.content.Context;

public class DisplayInfo {

	private final Context context;

	public DisplayInfo(Context context) {
		this.context = context;
	}

	/** Screen height in px. */
	public int getSize() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
