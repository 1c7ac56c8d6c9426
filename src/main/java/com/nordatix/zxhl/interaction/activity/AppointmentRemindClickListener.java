/*
 * Holds the appointment activity given at construction and forwards each tap to it, so the
 * selection dialog opens for the reminder field.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping calls showSelectDialog with "remind", the same as AppointmentRemindRepeatClickListener.
 */
class AppointmentRemindClickListener implements View.OnClickListener {

    private final AppointmentActivity activity;

    AppointmentRemindClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSelectDialog("remind");
    }

}
