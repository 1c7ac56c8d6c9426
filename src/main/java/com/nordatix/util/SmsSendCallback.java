/*
 * Handles the JSON response for CommonUtils.requestSmsContent. When "code" is 0, it opens the SMS
 * composer with the "smscontent" text; any other code toasts that text instead. A missing field or
 * malformed body throws JSONException, which is only printed, so nothing is shown. Stream and
 * error callbacks do nothing.
 */
package com.nordatix.util;

import android.app.Activity;
import android.widget.Toast;

import com.nordatix.http.HttpRequester;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class SmsSendCallback implements HttpRequester.ResponseCallback {
    final Activity activity;

    SmsSendCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            String smsContent = jsonObject.getString("smscontent");
            if (code == 0) {
                CommonUtils.sendSms(activity, smsContent);
            } else {
                Toast.makeText(activity.getApplicationContext(), smsContent, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
    }
}
