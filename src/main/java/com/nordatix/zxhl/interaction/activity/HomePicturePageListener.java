/*
 * Stores the selected picture page in activity.currentIndex and logs each page-change event under
 * the activity's TAG. Only onPageSelected changes state; scroll progress and scroll-state changes
 * are just logged.
 */
package com.nordatix.zxhl.interaction.activity;

import android.support.v4.view.ViewPager;

import com.nordatix.util.LogUtil;

class HomePicturePageListener implements ViewPager.OnPageChangeListener {

    private final HomePictureActivity activity;

    HomePicturePageListener(HomePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        LogUtil.debug(activity.TAG, activity.TAG + position);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        // ViewPager calls this many times during one swipe, so this produces many log lines.
        LogUtil.debug(activity.TAG, activity.TAG + "position " + position + " positionOffset " + positionOffset + " positionOffsetPixels " + positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // state is one of ViewPager's idle, dragging or settling values.
        LogUtil.debug(activity.TAG, activity.TAG + state);
    }

}
