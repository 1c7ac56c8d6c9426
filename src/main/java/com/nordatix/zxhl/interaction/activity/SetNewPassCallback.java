/*
 * Finishes a set-new-password request: a reply string goes to SetNewPassActivity.handleResult, a
 * failure shows the network error text, and either way the submit button is made clickable again
 * and the progress indicator dismissed.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.util.CommonUtils;

import java.io.InputStream;

class SetNewPassCallback implements HttpRequester.ResponseCallback {

    private final SetNewPassActivity activity;

    SetNewPassCallback(SetNewPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        this.activity.handleResult(resultValue);
        // Re-enabling comes after handleResult, so the button stays disabled while the reply is
        // processed.
        CommonUtils.enableClickable(this.activity.submitButton);

        this.activity.dismissProgress();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        CommonUtils.enableClickable(this.activity.submitButton);
        this.activity.dismissProgress();
    }

}
