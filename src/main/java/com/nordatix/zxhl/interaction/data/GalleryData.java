/*
 * A title and text pair set at construction; the accessor names keep the m prefix of the fields.
 */
package com.nordatix.zxhl.interaction.data;

/**
 * One gallery entry: a title and a text.
 */
public class GalleryData {
	private String mTitle;
	private String mText;

	public GalleryData(String title, String text) {
		mTitle = title;
		mText = text;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String title) {
		mTitle = title;
	}

	public String getmText() {
		return mText;
	}

	public void setmText(String text) {
		mText = text;
	}
}
