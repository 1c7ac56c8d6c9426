/*
 * Handles the reply to an appointment submission. On a "success" desc it stores the new order id,
 * works out the reminder time from the chosen calendar and the remind text, and schedules the
 * alarm; otherwise it shows a failure toast. Whatever the outcome, the screen then goes back.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class AppointmentSubmitCallback implements HttpRequester.ResponseCallback {

    private final AppointmentActivity activity;

    AppointmentSubmitCallback(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {

        LogUtil.debug("debug", "appointment response:" + resultValue);
        try {
            if ("success".equals(new JSONObject(resultValue).optString("desc"))) {
                Toast.makeText(this.activity, "提交成功", Toast.LENGTH_SHORT).show();
                // The body is parsed a second time to read the id. orderId must be set before
                // scheduleAlarm reads it.
                this.activity.orderId = new JSONObject(resultValue).optString("id");

                // The remind text is read from the view when the reply arrives, so its value at
                // that moment decides the alarm time.
                String remindText = this.activity.remindText.getText().toString();
                this.activity.setAlarmTime(this.activity.calendar, remindText);
                this.activity.scheduleAlarm(this.activity.alarmTime, this.activity.orderId);
            } else {
                Toast.makeText(this.activity, "提交异常", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this.activity, "提交异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

        // Runs after the catch too, so a malformed body also leaves the form.
        this.activity.onBackPressed();
    }

    @Override
    public void onError(String error) {
    }

}
