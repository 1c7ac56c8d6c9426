/*
 * Shows a map as a two-level list: each key becomes a group row shown as the key followed by 年,
 * and its list of text becomes that group's child rows. The constructor flattens the map into two
 * parallel lists indexed by group position, and both view methods build a LinearLayout wrapping
 * one TextView in code, with no layout file.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableMapAdapter extends BaseExpandableListAdapter {

	private Context context;
    private ArrayList<String> groups;
    private ArrayList<List<? extends CharSequence>> childLists;
    
    public ExpandableMapAdapter(LinkedHashMap<String, ? extends List<? extends CharSequence>> map, Context context) {
		super();
		this.context = context;
		groups = new ArrayList<String>();
		childLists = new ArrayList<List<? extends CharSequence>>();
		// LinkedHashMap iterates in insertion order, so groups.get(i) and childLists.get(i) always
		// belong to the same key and groups appear in the map's order.
		Iterator<String> it=map.keySet().iterator();
        while(it.hasNext()) {
            String year=it.next();
            groups.add(year);
            childLists.add(map.get(year));
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childLists.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Unique only within a group: child 0 of every group has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		LinearLayout textLayout;
		if(view == null) {
    		textLayout = new LinearLayout(context);
    		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    		TextView textView = new TextView(context);
    		// Padding is in pixels: 14 above and below each child's text.
    		textView.setPadding(0, 14, 0, 14);
    		// Adds 2 pixels between lines with a multiplier of 1, leaving line height otherwise
    		// unchanged.
    		textView.setLineSpacing(2, 1);
    		textView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
    		textLayout.addView(textView, layoutParams);
    		// The layout is tagged with itself, so a recycled view hands back the same layout,
    		// whose first child is the TextView.
    		textLayout.setTag(textLayout);
    		view = textLayout;
    	} else {
    		textLayout = (LinearLayout) view.getTag();
    	}
		TextView textView = (TextView) textLayout.getChildAt(0);
		textView.setText(childLists.get(groupPosition).get(childPosition));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childLists.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		LinearLayout textLayout;
		if(view == null) {
    		textLayout = new LinearLayout(context);
    		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    		TextView textView = new TextView(context);
    		// Units are sp, the default for setTextSize(float).
    		textView.setTextSize(27.78f);
    		textView.setPadding(0, 10, 0, 3);
    		textView.setTextColor(context.getResources().getColor(R.color.dev_year));
    		textView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
    		textLayout.addView(textView, layoutParams);
    		textLayout.setTag(textLayout);
    		view = textLayout;
    	} else {
    		textLayout = (LinearLayout) view.getTag();
    	}
		TextView textView = (TextView) textLayout.getChildAt(0);
		textView.setText(groups.get(groupPosition) + "年");
		view.setClickable(true);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are the group and child positions, which hold only while the lists don't change;
		// they are filled once in the constructor and nothing here alters them.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
