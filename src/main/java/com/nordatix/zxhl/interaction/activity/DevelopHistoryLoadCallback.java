/*
 * Handles the development-history response. It stores the "developmentpic" image URL in imageUrl
 * and converts the "development" array into historyMap via NetworkUtil.parseDatedContents. It then
 * fills the list and hides the loading view. A JSON error skips both fillList and hideLoading.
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

class DevelopHistoryLoadCallback implements HttpRequester.ResponseCallback {

    private final DevelopHistoryActivity activity;

    DevelopHistoryLoadCallback(DevelopHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {
        try {
            JSONObject jobj = new JSONObject(string);
            // getJSONArray and getString throw when their key is missing, so a gap in either skips
            // every step below.
            JSONArray developlist = jobj.getJSONArray("development");
            activity.imageUrl = jobj.getString("developmentpic");
            activity.historyMap = NetworkUtil.parseDatedContents(activity.getApplicationContext(), developlist);
            // historyMap and imageUrl are assigned before this call, so both are in place when
            // fillList runs.
            activity.fillList();

            activity.hideLoading();


        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
        // Only a toast is shown; the loading view stays visible.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
