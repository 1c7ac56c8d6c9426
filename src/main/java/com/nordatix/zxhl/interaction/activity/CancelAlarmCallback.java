/*
 * Finishes an order cancellation after the server replies: it toasts the reply's desc, cancels the
 * pending reminder broadcast for MyReceiver, and closes the screen with result code 821. The
 * activity is reached through the confirm listener, its cancel click listener and that listener's
 * callback, so those links must stay set until the reply arrives.
 */
package com.nordatix.zxhl.interaction.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nordatix.http.HttpRequester;
import com.nordatix.zxhl.interaction.receiver.MyReceiver;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class CancelAlarmCallback implements HttpRequester.ResponseCallback {

    private final DialogConfirmListener confirmListener;

    CancelAlarmCallback(DialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        try {
            JSONObject resultJSON = new JSONObject(resultValue);
            String desc = resultJSON.optString("desc");
            // optString gives an empty string, never null, for a missing desc, so every reply that
            // parses as an object takes this branch.
            if (desc != null) {
                Toast.makeText(this.confirmListener.cancelClickListener.callback.activity, desc, Toast.LENGTH_SHORT)
                        .show();

                AlarmManager alarmManager = (AlarmManager) this.confirmListener.cancelClickListener.callback.activity
                        .getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(this.confirmListener.cancelClickListener.callback.activity
                        .getApplicationContext(), MyReceiver.class);
                // Request code 0 and an intent naming only MyReceiver must match those used when
                // the alarm was set, or cancel finds nothing to remove.
                PendingIntent pDoneIntent = PendingIntent.getBroadcast(this.confirmListener.cancelClickListener.callback.activity.getApplicationContext(), 0,
                        alarmIntent, 0);
                alarmManager.cancel(pDoneIntent);

                this.confirmListener.cancelClickListener.callback.activity.setResult(821);
                this.confirmListener.cancelClickListener.callback.activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError(String error) {
    }

}
