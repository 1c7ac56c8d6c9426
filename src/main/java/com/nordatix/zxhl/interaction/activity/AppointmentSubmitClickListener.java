package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping opens the time picker, the same as AppointmentSubmitTapListener.
 */
class AppointmentSubmitClickListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AppointmentSubmitClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTimePicker();
    }

}
