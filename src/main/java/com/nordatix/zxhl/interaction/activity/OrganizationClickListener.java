package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Any tap on the bound view opens the city picker.
 */
class OrganizationClickListener implements View.OnClickListener {
	final OrganizationActivity activity;
	
	OrganizationClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showCityDialog();
	}
}
