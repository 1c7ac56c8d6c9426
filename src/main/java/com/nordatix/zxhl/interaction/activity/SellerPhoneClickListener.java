/*
 * Opens the call dialog for the phone number captured when the seller details were shown. The
 * dialog opens on the activity reached through the data callback that created this listener.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.nordatix.util.CommonUtils;

class SellerPhoneClickListener implements View.OnClickListener {
	final SellerDetailDataCallback parent;
	final String phone;
	
	SellerPhoneClickListener(SellerDetailDataCallback parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showCallDialog(parent.activity, phone);
	}
}
