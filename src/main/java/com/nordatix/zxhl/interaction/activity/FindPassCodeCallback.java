/*
 * Handles the reply to a verification-code request on the find-password screen. Code 0 stores the
 * returned user_id on the activity as a string. Any other code shows the server's "desc" text as a
 * toast and clears the phone field. codeText is made clickable again after every reply, including
 * one that fails to parse, and after a network error.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

class FindPassCodeCallback implements HttpRequester.ResponseCallback {

    private final FindPassActivity activity;

    FindPassCodeCallback(FindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {
        try {
            JSONObject jobj = new JSONObject(string);
            // getInt throws if "code" is missing or not numeric, which skips both branches.
            int code = jobj.getInt("code");
            if (code == 0) {
                // user_id is read as an int and then converted, so a non-numeric value throws and
                // userId keeps its old value.
                activity.userId = String.valueOf(jobj.getInt("user_id"));
                LogUtil.debug(FindPassActivity.TAG, "authcode sent");
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        jobj.getString("desc"), Toast.LENGTH_SHORT).show();
                activity.phoneEdit.setText("");
            }

        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        // This sits outside the try, so the code button is re-enabled even when parsing fails.
        CommonUtils.enableClickable(activity.codeText);
    }

    @Override
    public void onError(String error) {
        CommonUtils.enableClickable(activity.codeText);

    }
}
