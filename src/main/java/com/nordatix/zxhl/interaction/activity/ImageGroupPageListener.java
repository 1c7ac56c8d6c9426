/*
 * When a page is selected, stores its index in activity.currentPosition, which
 * ImageGroupClickListener uses to pick the item to open. It also shows that item's title in
 * captionView. Scroll callbacks are ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import android.support.v4.view.ViewPager;

import com.nordatix.zxhl.interaction.data.TitleContent;

class ImageGroupPageListener implements ViewPager.OnPageChangeListener {

    private final ImageGroupActivity activity;

    ImageGroupPageListener(ImageGroupActivity activity) {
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

        activity.currentPosition = position;
        // Each element of contents is cast to TitleContent, and position must be a valid index
        // into contents.
        activity.captionView.setText(((TitleContent) activity.contents.get(position)).getTitle());

    }

}
