/*
 * Shows a list of drawable resource IDs as bare ImageViews. It creates a CENTER_INSIDE view when
 * none is recycled and otherwise reuses the view it is given.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

	private Context context;

	private List images;

	public ImageAdapter(Context ctx, List images) {
		this.context = ctx;
		this.images = images;

	}

	public int getCount() {
		return images.size();
	}

	public Object getItem(int position) {
		return images.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} else {
			imageView = (ImageView) convertView;
		}
		// Each entry must be an Integer resource ID, and the cast unboxes it for setImageResource.
		imageView.setImageResource((Integer) images.get(position));
		return imageView;
	}
}
