/*
 * Handles the SMS-content response. With code 0, the "smscontent" text is handed to
 * CommonUtils.sendSms; with any other code, the same field is shown as a toast. A missing "code"
 * or "smscontent" throws before either branch runs. Network errors are ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.CommonUtils;

class HomeCycleSmsCallback implements HttpRequester.ResponseCallback {

    private final HomeCycleActivity activity;

    HomeCycleSmsCallback(HomeCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            int code = jobj.getInt("code");
            // smscontent is read before code is checked, so it must be present in both success and
            // failure replies, or the JSONException skips both branches.
            String sms = jobj.getString("smscontent");
            
            if (code == 0) {
                // 发送短信
                CommonUtils.sendSms(activity, sms);
            } else {
                // 显示服务器返回的提示
                Toast.makeText(activity.getApplicationContext(),
                        sms,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jx) {
            jx.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
    }
}
