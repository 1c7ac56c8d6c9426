package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping opens the time picker, the same as AppointmentTimeTapListener.
 */
class AppointmentTimeClickListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AppointmentTimeClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs as a click callback on the main thread, so the picker is shown directly.
        this.activity.showTimePicker();
    }

}
