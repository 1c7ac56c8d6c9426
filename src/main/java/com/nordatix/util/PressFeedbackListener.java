/*
 * Applies a gray MULTIPLY color filter to the background on ACTION_DOWN and clears it on ACTION_UP
 * or ACTION_CANCEL, invalidating the view each time so it redraws; views without a background are
 * left untouched, and the false return lets the view's own click handling run.
 */
package com.nordatix.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens the touched view's background while it is pressed; the touch is not consumed.
 */
class PressFeedbackListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable background = v.getBackground();
		if (background != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				background.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				v.invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				background.clearColorFilter();
				v.invalidate();
				break;
			default:
				break;
			}
		}
		return false;
	}
}
