/*
 * Binds Order objects to my_order_listitem rows showing shop, state and booking person, opens
 * order details when a row is tapped, and shows a rating button only on orders in the completed
 * state. The click listeners read the activity and the orders list from this adapter when clicked.
 */
package com.nordatix.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.Order;

import java.util.ArrayList;

/**
 * 订单适配器
 */
public class OrderAdapter extends BaseAdapter {
	/**
	 * Package-visible, like orders, so the click listeners can start activities for a result and
	 * read the tapped order.
	 */
	Activity activity;
	private LayoutInflater inflater;
	ArrayList orders;

	public OrderAdapter(Activity context, ArrayList orders) {
		super();
		activity = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return orders.size();
	}

	public Object getItem(int position) {
		// Lookup isn't supported: every position gives null here and id 0 below.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.my_order_listitem, null);
			viewHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.order_item);
			viewHolder.button = (Button) convertView
					.findViewById(R.id.order_btn);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.txt_order_name);
			viewHolder.userText = (TextView) convertView
					.findViewById(R.id.txt_order_usr);
			viewHolder.resText = (TextView) convertView
					.findViewById(R.id.txt_order_res);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder) convertView.getTag();
		}

		viewHolder.nameText.setText(((Order) orders.get(position))
				.getShopName());
		viewHolder.userText.setText("预约状态：" + ((Order) orders.get(position))
				.getState());
		viewHolder.resText.setText("预约人：" + ((Order) orders.get(position))
				.getPeople());

		// 当预约状态是服务完成时可以评价，
		if (((Order) orders.get(position)).getState().equals("服务完成")) {
			viewHolder.button.setVisibility(View.VISIBLE);
			viewHolder.button.setOnClickListener(new OrderJudgeClickListener(
					this, position));
		} else {
			// INVISIBLE keeps the button's space so rows stay aligned; a recycled row's old
			// listener stays attached but an invisible button gets no touches.
			viewHolder.button.setVisibility(View.INVISIBLE);
		}

		viewHolder.itemLayout.setOnClickListener(new OrderDetailClickListener(
				this, position));

		return convertView;
	}

	private class OrderViewHolder {
		private RelativeLayout itemLayout;
		private TextView nameText;
		private TextView resText;
		private TextView userText;
		private Button button;
	}
}
