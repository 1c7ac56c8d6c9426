/*
 * Drives the bounce-back of a CustomerScrollView, reading and writing that view's package-level
 * fields directly.
 */
package com.nordatix.zxhl.interaction.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final CustomerScrollView scrollView;

	ScrollHandler(CustomerScrollView scrollView) {

		this.scrollView = scrollView;

	}

	@Override
	public void handleMessage(Message msg) {
		if (0 == scrollView.remainingScroll) {
			// 已回到边界，无需处理
		} else {
			if (scrollView.isScrollingBack) {
				scrollView.remainingScroll -= scrollView.scrollStep;
				// 越过边界时停在边界上
				if ((0 > scrollView.scrollStep && 0 < scrollView.remainingScroll) || (0 < scrollView.scrollStep && 0 > scrollView.remainingScroll)) {
					scrollView.remainingScroll = 0;
				}

				scrollView.contentView.scrollTo(0, scrollView.remainingScroll);
				sendEmptyMessageDelayed(0, 5);
			}
		}
	}

}
