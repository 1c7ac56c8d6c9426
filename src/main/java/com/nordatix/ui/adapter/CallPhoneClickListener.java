/*
 * Opens the call dialog for the phone number a call-list row shows when tapped, using the
 * adapter's activity as the dialog's context.
 */
package com.nordatix.ui.adapter;

import android.view.View;

import com.nordatix.util.CommonUtils;

class CallPhoneClickListener implements View.OnClickListener {
	final CallRecordAdapter callAdapter;
	final CallRecordAdapter.CallViewHolder holder;

	CallPhoneClickListener(CallRecordAdapter callAdapter,
			CallRecordAdapter.CallViewHolder holder) {
		this.callAdapter = callAdapter;
		this.holder = holder;
	}
	public void onClick(View v) {
		// Reads the text at click time, so a recycled holder always yields the number it currently
		// displays.
		CommonUtils.showCallDialog(callAdapter.activity, holder.phoneText.getText().toString());							
	}
}
