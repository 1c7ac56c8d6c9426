/*
 * Acts on a branch picked in the SelectSubActivity dialog by packing the chosen text and value
 * into a Distributor extra for the next screen. When the activity's toSeller flag is false, it
 * opens AppointmentActivity and forwards the order_intent extra the activity was started with.
 * When the flag is true, it opens SellerListActivity.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;

import com.nordatix.dialog.ListDialogAdapter.OnSelectedListener;
import com.nordatix.zxhl.interaction.data.Distributor;

class SelectSubDialogListener implements OnSelectedListener {
	final SelectSubCallback parent;
	
	SelectSubDialogListener(SelectSubCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSelected(String text, String value) {
		Intent intent = null;
		if (!parent.activity.toSeller) {
			String orderIntent = parent.activity.getIntent().getStringExtra("order_intent");
			intent = new Intent(parent.activity, AppointmentActivity.class);
			intent.putExtra("order_intent", orderIntent);
		} else {
			intent = new Intent(parent.activity, SellerListActivity.class);
		}
		intent.putExtra("Distributor", new Distributor(text, value));
		parent.activity.startActivity(intent);
	}
}
