/*
 * Validates the time picked in the appointment dialog. onClick parses the picker value with the
 * given format into a new calendar on the activity, compares it with the earliest allowed time,
 * and either keeps the dialog open with a warning or writes the value into the date field and
 * closes the dialog.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

class DateTimeSetListener implements DialogInterface.OnClickListener {

    private final AppointmentActivity activity;
    private final DateFormat format;
    private final Calendar earliest;

    DateTimeSetListener(AppointmentActivity activity, DateFormat format, Calendar earliest) {
        this.activity = activity;
        this.format = format;
        this.earliest = earliest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time from getInstance, and that is
            // what gets checked against earliest.
            this.activity.calendar.setTime(this.format.parse(this.activity.timePicker.getValue()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (this.earliest.getTimeInMillis() > this.activity.calendar.getTimeInMillis()) {
            try {
                // With mShowing, looked up on the dialog's superclass, set to false, the dialog's
                // own dismissal after this button finds it not showing and stays open for another
                // pick.
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this.activity, "选择时间必须大于当前时间！", Toast.LENGTH_SHORT).show();

        } else {
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.activity.dateText.setText(this.activity.timePicker.getValue());
            dialog.cancel();
        }
    }

}
