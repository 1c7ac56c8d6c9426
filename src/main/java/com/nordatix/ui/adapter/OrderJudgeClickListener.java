/*
 * Opens the rating screen for a completed order, passing its id and the booking person.
 */
package com.nordatix.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.nordatix.zxhl.interaction.activity.AppointJudgeActivity;
import com.nordatix.zxhl.interaction.data.Order;

class OrderJudgeClickListener implements View.OnClickListener {
	final OrderAdapter orderAdapter;
	final int position;

	OrderJudgeClickListener(OrderAdapter orderAdapter, int position) {
		this.orderAdapter = orderAdapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(orderAdapter.activity,
				AppointJudgeActivity.class);
		intent.putExtra("orderId", ((Order) orderAdapter.orders.get(position)).getOrderId());
		intent.putExtra("people", ((Order) orderAdapter.orders.get(position)).getPeople());
		// The reply comes back to the adapter's activity in onActivityResult under request code
		// 820.
		orderAdapter.activity.startActivityForResult(intent, 820);
	}
}
