/*
 * ViewPager that asks its parent chain not to intercept touches whenever it receives a down, move
 * or up event, so that ancestors cannot take over a swipe already in progress.
 */
package com.nordatix.zxhl.interaction.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 触摸时阻止父视图拦截事件的viewpager
 * 
 */
public class BannerViewPager extends ViewPager {

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// The event still goes through ViewPager's own paging, and its result is returned
		// unchanged.
		return super.onTouchEvent(ev);
	}
}
