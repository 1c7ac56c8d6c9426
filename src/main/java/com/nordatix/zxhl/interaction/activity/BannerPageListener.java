/*
 * Listens to a banner ViewPager for its BannerActivity: selecting a page stores its index in the
 * activity's currentPage, while scrolling and scroll-state changes are only logged under the
 * activity's tag.
 */
package com.nordatix.zxhl.interaction.activity;

import android.support.v4.view.ViewPager;

import com.nordatix.util.LogUtil;

//对广告图片页面的监听
class BannerPageListener implements ViewPager.OnPageChangeListener {
	final BannerActivity activity;

	BannerPageListener(BannerActivity bannerActivity) {
		this.activity = bannerActivity;
	}

	@Override
	public void onPageSelected(int position) {
		// currentPage is a field of the activity, so the activity reads the last selected index
		// from there.
		this.activity.currentPage = position;
		LogUtil.debug(this.activity.TAG, this.activity.TAG + position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		LogUtil.debug(activity.TAG, activity.TAG + "position " + position + " positionOffset " + positionOffset + " positionOffsetPixels " + positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		LogUtil.debug(activity.TAG, activity.TAG + state);
	}
}
