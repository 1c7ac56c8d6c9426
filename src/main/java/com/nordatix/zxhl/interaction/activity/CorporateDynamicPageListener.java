/*
 * Keeps the caption under the news pager in step with the page shown. On each selection it shows
 * the matching entry of the activity's titles list and records the position in currentIndex.
 * titles needs an entry for every page, or get(position) throws.
 */
package com.nordatix.zxhl.interaction.activity;

import android.support.v4.view.ViewPager;

/**
 * 页面滚动监听
 * 
 */
class CorporateDynamicPageListener implements ViewPager.OnPageChangeListener {
    	
    final CorporateDynamicActivity activity;
    	
    CorporateDynamicPageListener(CorporateDynamicActivity activity){
    		this.activity = activity;
    	}

        @Override
        public void onPageSelected(final int position) {
        	// 显示当前广告标题
        	activity.dynamicText.setText((CharSequence) activity.titles.get(position));
        	activity.currentIndex = position;

            
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }

    }
