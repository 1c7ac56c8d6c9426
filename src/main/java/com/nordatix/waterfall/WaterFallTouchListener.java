/*
 * Waterfall touch listener that only logs finger-down. On finger lift, if the view has content and
 * a scroll callback, it posts message 1 to the view's handler 200 ms later, the same what value
 * ScrollHandler checks for.
 */
package com.nordatix.waterfall;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/*package*/ class WaterFallTouchListener implements View.OnTouchListener {
	
	final WaterFallView waterFallView;
	
	WaterFallTouchListener(WaterFallView waterFallview) {
		waterFallView = waterFallview;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.d("LazyScrollView", "ACTION_DOWNY->" + event.getY() + "X->"
					+ event.getX());
			break;

		case MotionEvent.ACTION_UP:
			if (waterFallView.contentView != null
					&& waterFallView.scrollCallback != null) {
				waterFallView.handler.sendMessageDelayed(waterFallView.handler
						.obtainMessage(1), 200L);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view still gets it and scrolls.
		return false;
	}
}
