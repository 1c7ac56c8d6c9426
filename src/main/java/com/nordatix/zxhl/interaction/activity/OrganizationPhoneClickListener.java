/*
 * Opens the call dialog for one organization row. It dials index 1 of the row array, which
 * OrganizationDataCallback fills from the "tel" field, and shows the dialog on the adapter's
 * activity.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.nordatix.util.CommonUtils;

class OrganizationPhoneClickListener implements View.OnClickListener {
	final OrganizationActivity.OrganAdapter adapter;
	final String[] item;
	
	OrganizationPhoneClickListener(OrganizationActivity.OrganAdapter adapter, String[] item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showCallDialog(adapter.activity, item[1]);
	}
}
