/*
 * Finishes the corporate news screen when the view this listener is set on is clicked, returning
 * to the previous screen.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * 返回listener
 * 
 */
class CorporateDynamicBackListener implements View.OnClickListener {

	final CorporateDynamicActivity activity;
	
	CorporateDynamicBackListener(CorporateDynamicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
