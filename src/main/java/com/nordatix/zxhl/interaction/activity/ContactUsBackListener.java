/*
 * Closes the contact screen when the view this listener is set on is clicked.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * 返回listener
 * 
 */
class ContactUsBackListener implements View.OnClickListener {

	final ContactUsActivity activity;
	
	ContactUsBackListener(ContactUsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
