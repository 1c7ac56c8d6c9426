/*
 * Shows TitleContent items as an expandable list where each group is a title row with exactly one
 * child row holding its content rendered from HTML. Group and child views are inflated from layout
 * files and recycled through holder objects kept in each view's tag.
 */
package com.nordatix.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.TitleContent;

import java.util.ArrayList;

/**
 * 扩展列表适配器
 */
public class TitleContentAdapter extends BaseExpandableListAdapter {

	private ArrayList groups;
	private Context context;

	public TitleContentAdapter(ArrayList groups, Context context) {
		this.groups = groups;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No child object or id is provided; getChildView reads the content straight from the
		// group item.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.expandlist_child_item, null);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.txt_expandlist_child);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}

		// Html.fromHtml turns the content's markup into styled text, so tags show as formatting
		// rather than raw text.
		viewHolder.contentText.setText(Html
				.fromHtml(((TitleContent) groups.get(groupPosition))
						.getContent()));

		// A new animation object is attached on every bind.
		convertView.setAnimation(new ChildItemAnimation(this));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has a single child, its full content.
		return 1;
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
		GroupViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.expandlist_parent_item, null);
			viewHolder.arrowImage = (ImageView) convertView
					.findViewById(R.id.img_expandlist_parent_right);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.txt_empandlist_parent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}

		viewHolder.titleText.setText(((TitleContent) groups.get(groupPosition))
				.getTitle());
		// When expanded, no image is set here, so the view keeps whichever image it already shows.
		if (!isExpanded) {
			viewHolder.arrowImage.setImageResource(R.drawable.arrow_right);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are reported as not selectable, so the list treats them as disabled.
		return false;
	}

	class GroupViewHolder {
		TextView titleText;
		ImageView arrowImage;
	}

	class ChildViewHolder {
		TextView contentText;
	}
}
