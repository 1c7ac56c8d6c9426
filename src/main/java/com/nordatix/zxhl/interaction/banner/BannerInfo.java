package com.nordatix.zxhl.interaction.banner;

import java.io.Serializable;

/**
 * One banner page: a name (the cache file name for ad pictures) and the image URL.
 */
public class BannerInfo implements Serializable {
	/**
	 * Changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String url;

	/**
	 * There are no setters, so both values are fixed once built.
	 */
	public BannerInfo(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
