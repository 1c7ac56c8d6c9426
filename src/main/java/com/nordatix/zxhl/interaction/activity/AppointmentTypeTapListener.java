package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping calls showSelectDialog with "type", the same as AppointmentTypeClickListener.
 */
class AppointmentTypeTapListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AppointmentTypeTapListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSelectDialog("type");
    }

}
