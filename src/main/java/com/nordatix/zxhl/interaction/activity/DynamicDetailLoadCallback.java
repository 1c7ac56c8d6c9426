/*
 * Passes the detail response string to the activity's loadDetail, which does the parsing, and then
 * hides the loading view. A network error shows only the net_error toast, and the loading view
 * stays.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import java.io.InputStream;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;

class DynamicDetailLoadCallback implements HttpRequester.ResponseCallback {

    private final DynamicDetailActivity activity;

    DynamicDetailLoadCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {

        // loadDetail runs before hideLoading, so the content is filled in before the loading view
        // is removed.
        activity.loadDetail(string);
        activity.hideLoading();

    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
