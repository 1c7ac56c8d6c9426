/*
 * Shows a row of icons, one per page of a ViewPager, and keeps the current page's icon selected.
 * setViewPager must be called before setCurrentItem, because setCurrentItem drives the stored
 * pager. setViewPager also makes this view the pager's own listener, so any outside listener has
 * to go through setOnPageChangeListener, which receives every callback forwarded.
 */
package com.nordatix.zxhl.interaction.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 页面指示器：每页一个图标，当前页的图标处于选中状态。它注册为pager的页面监听，
 * 并把三个回调转发给setOnPageChangeListener设置的监听。
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Replaces any listener already set on the pager, which is why the outside listener is
		// kept separately and forwarded to.
		pager.setOnPageChangeListener(this);
		removeAllViews();
		// The pager's adapter must implement IconPagerAdapter, or this cast throws.
		IconPagerAdapter adapter = (IconPagerAdapter) pager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(getContext());
			view.setPadding(5, 0, 5, 0);
			view.setImageResource(adapter.getIconResId(i));
			addView(view);
		}
		setCurrentItem(pager.getCurrentItem());
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Selection is matched by index, so an item outside 0..count-1 leaves every icon
			// unselected.
			getChildAt(i).setSelected(i == item);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
