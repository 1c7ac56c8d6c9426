/*
 * Asks for confirmation before a reservation is cancelled. Each tap builds a ConfirmDialog on the
 * activity held by AppointDetailCallback, attaches a DialogConfirmListener built with this
 * listener, and shows the dialog.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.dialog.ConfirmDialog;

class ReservationCancelClickListener implements View.OnClickListener {
	final AppointDetailCallback callback;
	
	ReservationCancelClickListener(AppointDetailCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
			ConfirmDialog confirmDialog = new ConfirmDialog(callback.activity, callback.activity.getString(R.string.app_name), "是否取消预约", "确认", "取消");
			confirmDialog.setListener(new DialogConfirmListener(this));
			confirmDialog.show();
	}
}
