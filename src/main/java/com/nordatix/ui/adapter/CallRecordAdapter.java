/*
 * Binds a list of Call records to call_item rows, showing each name and phone number and making
 * the whole row open a call dialog. Row views are recycled through a holder stored as the view's
 * tag.
 */
package com.nordatix.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.Call;

import java.util.ArrayList;

/**
 * 电话列表适配器
 */
public class CallRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so CallPhoneClickListener can use it as the dialog's context.
	 */
	Activity activity;
	private ArrayList calls;

	public CallRecordAdapter(Activity context, ArrayList calls) {
		inflater = LayoutInflater.from(context);
		activity = context;
		this.calls = calls;
	}

	public int getCount() {
		return calls.size();
	}

	/**
	 * Item lookup isn't supported: every position gives null here and id 0 below.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CallViewHolder holder = null;

		// Only a new row inflates and caches its child views; a recycled row reuses the holder in
		// its tag.
		if (convertView == null) {
			holder = new CallViewHolder();
			convertView = inflater.inflate(R.layout.call_item, null);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.call_item);
			holder.nameText = (TextView) convertView.findViewById(R.id.call_name);
			holder.phoneText = (TextView) convertView.findViewById(R.id.call_phone);
			convertView.setTag(holder);

		} else {
			holder = (CallViewHolder) convertView.getTag();
		}

		holder.nameText.setText(((Call) calls.get(position)).getName());
		holder.phoneText.setText(((Call) calls.get(position)).getPhone());

		// A fresh listener on every bind, tied to the holder rather than the position, since it
		// reads the phone text when clicked.
		holder.itemLayout.setOnClickListener(new CallPhoneClickListener(this, holder));

		return convertView;
	}

	class CallViewHolder {
		private TextView nameText;
		TextView phoneText;
		private RelativeLayout itemLayout;

		private CallViewHolder() {
		}
	}
}
