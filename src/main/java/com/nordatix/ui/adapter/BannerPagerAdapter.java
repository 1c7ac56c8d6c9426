/*
 * Pages a list of prebuilt Views through a ViewPager, using each page's own View as its key
 * object, and supplies the indicator icon for every page.
 */
package com.nordatix.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	/**
	 * Must hold Views, which are added to and removed from the pager directly, so a View here must
	 * not already sit in another parent.
	 */
	private ArrayList images;
	protected static final int[] bannerPointIds = { R.drawable.home_banner_point };

	public BannerPagerAdapter(ArrayList images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page View itself, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) images.get(position));

	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) images.get(position), 0);
		// Adding at index 0 and returning the same View keeps the key and the page identical for
		// isViewFromObject and destroyItem.
		return images.get(position);
	}

	@Override
	public int getIconResId(int index) {
		// The array holds one drawable, so index % 1 is always 0 and every page gets
		// home_banner_point; with two entries index 3 would pick entry 1.
		return bannerPointIds[index % bannerPointIds.length];
	}
}
