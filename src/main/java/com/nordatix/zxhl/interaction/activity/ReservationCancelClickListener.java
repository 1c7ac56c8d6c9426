package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.dialog.ConfirmDialog;

/**
 * Asks for confirmation before a reservation is cancelled; the confirm listener does the
 * cancelling.
 */
class ReservationCancelClickListener implements View.OnClickListener {
	final AppointDetailCallback activity;
	
	ReservationCancelClickListener(AppointDetailCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
			ConfirmDialog cd2 = new ConfirmDialog(activity.activity, activity.activity.getString(R.string.app_name), "是否取消预约", "确认", "取消");
			cd2.setListener(new DialogConfirmListener(this));
			cd2.show();
	}
}
