/*
 * Extends IconPageIndicator without changing any behaviour, which gives the home banner's
 * indicator a type of its own.
 */
package com.nordatix.zxhl.interaction.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页广告图的页面指示器，叠放在广告图底部居中
 */
public class HomeIconPageIndicator extends IconPageIndicator {

	public HomeIconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
