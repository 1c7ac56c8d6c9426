/*
 * Shows one image from a list of Integer resource ids by setting the entry at the index on the
 * ImageView. An index at or past size() is ignored.
 */
package com.nordatix.scale.resource;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public class LocalImageResource extends BaseImageResource {

	private static final long serialVersionUID = 6286157990024398956L;

	public LocalImageResource(List resources) {
		mResources = resources;
	}

	@Override
	public synchronized void displayImage(Context context, ImageView iv,
			int index) {
		if (index < size()) {
			iv.setImageResource((Integer) get(index));
		}
	}
}
