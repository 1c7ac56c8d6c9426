package com.nordatix.zxhl.interaction.viewpagerindicator;

/**
 * Adapter of a pager whose indicator shows one icon per page.
 */
public interface IconPagerAdapter {
	/**
	 * index runs from 0 to getCount() - 1. Returns the drawable resource id shown for that page.
	 */
	int getIconResId(int index);

	int getCount();
}
