/*
 * Completes a password-reset request. The response string goes to activity.handleResetResponse,
 * then the submit layout is made clickable and the loading view is hidden. On error, it logs the
 * message and shows the net_error toast before taking the same two steps, so the form is usable
 * again in both cases.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.util.CommonUtils;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

class FindPassResetCallback implements HttpRequester.ResponseCallback {

    private final FindPassActivity activity;

    FindPassResetCallback(FindPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {
        // The response is handled before the submit button is re-enabled, so a second submit
        // cannot start while this one is still being processed.
        activity.handleResetResponse(string);
        CommonUtils.enableClickable(activity.submitLayout);
        activity.hideLoading();

    }

    @Override
    public void onError(String error) {
        LogUtil.error(FindPassActivity.TAG, "error: " + error);
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.net_error), Toast.LENGTH_SHORT)
                .show();

        CommonUtils.enableClickable(activity.submitLayout);
        activity.hideLoading();
    }
}
