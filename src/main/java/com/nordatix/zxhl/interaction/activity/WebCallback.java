/*
 * Passes a web request's reply text to WebActivity.handleResult and then dismisses the progress
 * indicator; errors are ignored, so a failure leaves the progress as it was.
 */
package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester;

import java.io.InputStream;

class WebCallback implements HttpRequester.ResponseCallback {

    private final WebActivity activity;

    WebCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        this.activity.handleResult(resultValue);

        this.activity.dismissProgress();
    }

    @Override
    public void onError(String error) {
    }

}
