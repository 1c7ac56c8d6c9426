/*
 * Pager adapter for the home banner: it builds one BannerFragment for each BannerInfo in items and
 * gives each page an indicator icon.
 */
package com.nordatix.zxhl.interaction.banner;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * 
 * 首页广告图片适配器
 * 
 */
public class BannerPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	protected static final int[] pointDrawables = new int[] {
			R.drawable.banner_point, R.drawable.banner_point, };

	protected ArrayList items = null;

	public BannerPagerAdapter(FragmentManager fm, ArrayList items) {
		super(fm);
		this.items = items;
	}

	@Override
	public Fragment getItem(int position) {
		return BannerFragment.newInstance((BannerInfo)items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getIconResId(int index) {
		// The modulo cycles through pointDrawables, e.g. index 3 with length 2 gives entry 1; both
		// entries are the same banner_point drawable.
		return pointDrawables[index % pointDrawables.length];
	}

}
