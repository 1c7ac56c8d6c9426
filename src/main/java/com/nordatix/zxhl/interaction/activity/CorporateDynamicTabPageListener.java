/*
 * Keeps the tab title text and the activity's currentIndex in step with the ViewPager's selected
 * page; scroll callbacks are ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import android.support.v4.view.ViewPager;

class CorporateDynamicTabPageListener implements ViewPager.OnPageChangeListener {

    private final CorporateDynamicTabActivity activity;

    CorporateDynamicTabPageListener(CorporateDynamicTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes titles directly, so titles needs one entry per page, in page order.
        activity.dynamicText.setText((CharSequence) activity.titles.get(position));
        activity.currentIndex = position;
    }

}
