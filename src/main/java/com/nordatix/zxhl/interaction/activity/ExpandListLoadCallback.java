/*
 * Handles the job-title response. The "hirelist" array goes through NetworkUtil.parseJobTitles
 * into the activity's groups, showGroups renders them, and hideLoading removes the loading view. A
 * missing array or malformed JSON throws before groups is set, so nothing is rendered and the
 * loading view stays.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.util.NetworkUtil;

class ExpandListLoadCallback implements HttpRequester.ResponseCallback {

    private final ExpandListViewActivity activity;

    ExpandListLoadCallback(ExpandListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONArray jsonArray = jsonObject.getJSONArray("hirelist");
            activity.groups = NetworkUtil.parseJobTitles(jsonArray);
            // This call comes after the assignment, so showGroups sees the newly parsed groups.
            activity.showGroups();
            activity.hideLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String message) {
        // Only a toast is shown; groups and the loading view are left as they were.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
