/*
 * Shows a list of strings as plain black TextViews built in code, and offers a Filter that ignores
 * the typed constraint and republishes the whole current list. The public list is the only data
 * source, and filtering notifies observers of its current state.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FilterableStringAdapter extends BaseAdapter implements Filterable {
	private Context context;
	public List items;
	private ListFilter filter;

	public FilterableStringAdapter(Context context) {
		super();
		this.context = context;
		this.items = new ArrayList();
	}

	public int getCount() {
		// A null list counts as empty; getItem likewise returns null.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		// Items must be Strings, or this cast throws ClassCastException.
		return items == null ? null : (String) items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			TextView textView = new TextView(context);
			view = textView;
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(16);
			textView.setPadding(10, 0, 0, 10);
		} else {
			view = convertView;
		}
		((TextView) view).setText((CharSequence) items.get(position));
		return view;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ListFilter();
		}
		return filter;
	}

	private class ListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			if (items == null) {
				items = new ArrayList();
			}
			results.values = items;
			results.count = items.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// An empty result invalidates the data set; otherwise observers just redraw.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
