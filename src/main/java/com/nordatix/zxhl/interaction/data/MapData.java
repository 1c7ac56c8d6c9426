package com.nordatix.zxhl.interaction.data;

import com.baidu.mapapi.map.LocationData;

/**
 * Route end points: the destination as longitude (jing) and latitude (wei) in degrees, and the
 * current location as the start.
 */
public class MapData {
	/**
	 * Plain doubles that default to 0.0 until set. No range check is done.
	 */
	private double jing;
	private double wei;
	/**
	 * Null until set.
	 */
	private LocationData locData;

	public double getJing() {
		return jing;
	}

	public void setJing(double jing) {
		this.jing = jing;
	}

	public double getWei() {
		return wei;
	}

	public void setWei(double wei) {
		this.wei = wei;
	}

	public LocationData getLocData() {
		return locData;
	}

	public void setLocData(LocationData locData) {
		this.locData = locData;
	}
}
