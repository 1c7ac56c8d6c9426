package com.nordatix.scale.resource;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

/**
 * A list of images shown one at a time by index; subclasses know how to load one entry into an
 * ImageView and need a public (List) constructor for ImageResourceFactory.
 */
public abstract class BaseImageResource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * size() counts a null list as empty, and ImageScaleActivity relies on that to close when
	 * there is nothing to show.
	 */
	protected List mResources;

	public int size() {
		return mResources == null ? 0 : mResources.size();
	}

	public Object get(int index) {
		return mResources.get(index);
	}

	public abstract void displayImage(Context context, ImageView iv, int index);
}
