package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping opens the time picker, the same as AppointmentTimeClickListener.
 */
class AppointmentTimeTapListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AppointmentTimeTapListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so every view this listener is attached to opens the same
        // picker.
        this.activity.showTimePicker();
    }

}
