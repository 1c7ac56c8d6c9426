package com.nordatix.waterfall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Pull refresh the handler class
 * 
 */
public class ScrollHandler extends Handler {

	private View contentView;

	private WaterFallView waterFallView;

	/**
	 * Construction method
	 * 
	 * @param contentView
	 */
	public ScrollHandler(View contentView, WaterFallView waterFallView) {

		this.contentView = contentView;
		this.waterFallView = waterFallView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			// Loading the next page of data, the record bound
			if (contentView.getMeasuredHeight() - 20 <= waterFallView.getScrollY() + waterFallView.getHeight()) {
				if (waterFallView.scrollCallback != null) {
					waterFallView.scrollCallback.loadNextPage();
				}
			} else if (waterFallView.getScrollY() <= 0) {// Slide is at the top
				if (waterFallView.scrollCallback != null) {
					waterFallView.scrollCallback.onColumnsReady();
				}
			} else { // Roll but finishing
				if (waterFallView.scrollCallback != null) {
					// Reached when the view is neither near the bottom nor at the top.
					waterFallView.scrollCallback.onScrollEnd();
				}
			}
			break;
		}

	}
}
