/*
 * Clears the chosen appointment date when the date dialog's clear button is pressed.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DateClearListener implements DialogInterface.OnClickListener {

    private final AppointmentActivity activity;

    DateClearListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Setting mShowing back to true lets the cancel below close the dialog even if an
            // earlier rejected pick set it false; if reflection fails, the text is still cleared.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.activity.dateText.setText("");
        dialog.cancel();
    }

}
