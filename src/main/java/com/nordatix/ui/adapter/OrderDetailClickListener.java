/*
 * Opens the detail screen for the tapped order, passing its id, type and state.
 */
package com.nordatix.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.nordatix.zxhl.interaction.activity.AppointDetailActivity;
import com.nordatix.zxhl.interaction.data.Order;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderAdapter orderAdapter;
	final int position;
	
	OrderDetailClickListener(OrderAdapter orderAdapter, int position) {
		this.orderAdapter = orderAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 点击预约项,显示预约详细信息
		Intent intent = new Intent(orderAdapter.activity,
				AppointDetailActivity.class);
		intent.putExtra("orderId", ((Order) orderAdapter.orders.get(position)).getOrderId());
		intent.putExtra("orderType", ((Order) orderAdapter.orders.get(position)).getType());
		intent.putExtra("orderState", ((Order) orderAdapter.orders.get(position)).getState());
		// The result returns to the adapter's activity through onActivityResult with request code
		// 822, which tells it apart from the rating screen's 820.
		orderAdapter.activity.startActivityForResult(intent, 822);

	}

}
