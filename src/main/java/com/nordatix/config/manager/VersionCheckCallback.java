/*
 * Handles the version-check response: a JSON reply with code 0 and an updateinfo object is parsed
 * and handed to the manager's dialog logic, keeping the caller's silent flag.
 */
package com.nordatix.config.manager;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements HttpRequester.ResponseCallback {
    final UpdateManager owner;
    final boolean silent;

    VersionCheckCallback(UpdateManager owner, boolean silent) {
        this.owner = owner;
        this.silent = silent;
    }

    @Override
    public void onString(String value) {
        try {
            JSONObject json = new JSONObject(value);

            // optInt yields 0 when code is absent, so a reply without it is treated as success;
            // any other code is dropped without notice.
            if (json.optInt("code") == 0) {
                JSONObject updateinfo = json.optJSONObject("updateinfo");
                if (updateinfo != null) {
                    owner.showUpdateDialog(UpdateInfo.parse(updateinfo), silent);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onError(String message) {
        // Shown even for silent checks, since the flag is not consulted here.
        Toast.makeText(owner.context,
                owner.context.getResources().getString(R.string.net_error),
                Toast.LENGTH_SHORT).show();
    }
}
