package com.nordatix.waterfall;

import android.view.ViewGroup;

/**
 * WaterFall Params Class
 * 
 */
public class WaterFallParams {

	/**
	 * The container view 
	 * */
	public ViewGroup container;

	/**
	 * The width of each column, in pixels
	 * */
	public int columnWidth;

	/**
     * Displays the column number of view
     * */
	public int columnCount = 3;

	/**
     * Items loaded per page
     * */
	public int pageSize = 30;

	/**
     * Scroll duration
     * */
	public int scrollDuration = 1000;

	/**
	 * Delay time
	 * */
	public int delayMillis = 200;

	/**
	 * pageSize, scrollDuration and delayMillis keep their defaults; only these three fields come
	 * from the caller.
	 */
	public WaterFallParams(ViewGroup container, int columnWidth,
			int columnCount) {
		this.container = container;
		this.columnWidth = columnWidth;
		this.columnCount = columnCount;
	}

}
