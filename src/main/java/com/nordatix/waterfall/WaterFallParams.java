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
	public int position;

	/**
     * Displays the column number of view
     * */
	public int columnCount = 3;

	/**
     * Container view borders
     * */
	public int spacing = 30;

	/**
     * Scroll duration
     * */
	public int scrollDuration = 1000;

	/**
	 * Delay time
	 * */
	public int delayMillis = 200;

	/**
	 * spacing, scrollDuration and delayMillis keep their defaults; only these three fields come
	 * from the caller.
	 */
	public WaterFallParams(ViewGroup container, int position,
			int columnCount) {
		this.container = container;
		this.position = position;
		this.columnCount = columnCount;
	}

}
