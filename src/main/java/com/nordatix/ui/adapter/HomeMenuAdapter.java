/*
 * Backs a menu grid with HomeItem entries, each drawn as an icon and a name, and recycles rows
 * through a ViewHolder kept in the view's tag. One HomeItem value, getItemId, serves both as the
 * adapter's row ID and as the drawable resource drawn in the icon.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.app.R;
import com.nordatix.zxhl.interaction.data.HomeItem;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public HomeMenuAdapter(Context cx, List items) {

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

		// Row IDs follow the item rather than its position, so an entry keeps its ID when the list
		// order changes.
		return ((HomeItem) this.items.get(position)).getItemId();
	}

	class ViewHolder {
		ImageView iconView;
		TextView nameView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HomeItem item = (HomeItem) this.items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.menu_gv_img_item, null);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.img_menu_item);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_menu_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item ID is used as a drawable resource ID here, so it has to name a valid drawable.
		holder.iconView.setImageResource(item.getItemId());
		holder.nameView.setText(item.getItemName());
		return convertView;
	}

}
