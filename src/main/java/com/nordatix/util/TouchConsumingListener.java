package com.nordatix.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so it does not reach the view below.
 */
class TouchConsumingListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks every event as handled, so the view's click listeners never fire.
		return true;
	}
}
