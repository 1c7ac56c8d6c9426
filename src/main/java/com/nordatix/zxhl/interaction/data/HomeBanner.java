/*
 * Holds a home banner's image URL and its web URL; both start null with the empty constructor.
 */
package com.nordatix.zxhl.interaction.data;

/**
 * 首页广告图：图片地址和点击后打开的网页地址
 */
public class HomeBanner {
	private String imgUrl;
	private String webUrl;

	public HomeBanner() {
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
