/*
 * Feeds an AdapterView from a list of GalleryData entries, drawing each as one inflated row with a
 * title, a position counter and body text. getView reuses a recycled row through the ViewHolder
 * stored in its tag, so the three child lookups run only when a row is first inflated.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sunny.app.R;
import com.nordatix.zxhl.interaction.data.GalleryData;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;

	public GalleryAdapter(Context cx, ArrayList items) {

		this.context = cx;
		this.items = items;

	}

	@Override
	public int getCount() {

		return this.items.size();
	}

	@Override
	public Object getItem(int position) {

		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Caches the three text views of one row so that a recycled row skips findViewById.
	 */
	class ViewHolder {
		TextView titleView;
		TextView numView;
		TextView contentView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gallery_item1, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_gallery);
			holder.numView = (TextView) convertView
					.findViewById(R.id.num_gallery);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.txt_gallery);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every entry must be a GalleryData, because the casts here assume it.
		holder.titleView.setText(((GalleryData) this.items.get(position))
				.getmTitle());
		// The counter is one-based over the whole list: position 0 of 5 items shows "1/5".
		holder.numView.setText(position + 1 + "/" + this.items.size());
		holder.contentView.setText(((GalleryData) this.items.get(position))
				.getmText());
		return convertView;
	}

}
