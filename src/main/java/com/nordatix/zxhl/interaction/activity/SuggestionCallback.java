package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester;

import java.io.InputStream;

class SuggestionCallback implements HttpRequester.ResponseCallback {

    private final SuggestionActivity activity;

    SuggestionCallback(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    /**
     * handleResult runs before the progress indicator is dismissed. onError does nothing.
     */
    @Override
    public void onString(String resultValue) {
        this.activity.handleResult(resultValue);

        this.activity.dismissProgress();
    }

    @Override
    public void onError(String error) {
    }

}
