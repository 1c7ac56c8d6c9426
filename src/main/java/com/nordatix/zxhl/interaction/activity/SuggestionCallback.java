/*
 * Finishes a suggestion submission: the reply text goes to SuggestionActivity.handleResult and the
 * progress indicator is dismissed; a failure shows the network error text, makes the submit button
 * clickable again and dismisses the progress.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.util.CommonUtils;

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
     * handleResult runs before the progress indicator is dismissed.
     */
    @Override
    public void onString(String resultValue) {
        // Unlike onError, this path does not re-enable submitButton itself.
        this.activity.handleResult(resultValue);

        this.activity.dismissProgress();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        CommonUtils.enableClickable(this.activity.submitButton);
        this.activity.dismissProgress();
    }

}
