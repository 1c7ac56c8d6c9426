/*
 * Handles the server reply to an appointment judgement request: it toasts the reply's desc text,
 * and on "success" returns result code 819 to the caller and closes the screen.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.nordatix.http.HttpRequester;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class AppointJudgeCallback implements HttpRequester.ResponseCallback {

    private final AppointJudgeActivity activity;

    AppointJudgeCallback(AppointJudgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        try {
            JSONObject resultJSON = new JSONObject(resultValue);
            String desc = resultJSON.optString("desc");
            Toast.makeText(this.activity.getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
            // The toast shows desc whatever it holds; optString gives an empty string for a
            // missing desc, which is not "success", so the screen stays open.
            if (desc.equals("success")) {
                this.activity.setResult(819);
                this.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch as well, so a malformed body still hides the loading view.
        this.activity.hideLoading();
    }

    @Override
    public void onError(String error) {
    }

}
