/*
 * Holds the appointment activity given at construction and forwards each tap to it, opening the
 * selection dialog for the reminder field.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping calls showSelectDialog with "remind", the same as AppointmentRemindClickListener.
 */
class AppointmentRemindRepeatClickListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AppointmentRemindRepeatClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSelectDialog("remind");
    }

}
