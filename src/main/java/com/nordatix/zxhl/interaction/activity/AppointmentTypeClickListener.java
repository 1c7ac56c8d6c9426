/*
 * Holds the appointment activity given at construction and forwards each tap to it, so the
 * selection dialog opens for the type field.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping calls showSelectDialog with "type", the same as AppointmentTypeTapListener.
 */
class AppointmentTypeClickListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AppointmentTypeClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSelectDialog("type");
    }

}
