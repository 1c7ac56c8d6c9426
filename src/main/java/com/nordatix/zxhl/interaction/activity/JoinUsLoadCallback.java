/*
 * Builds the job list from the response. Each element of "data" becomes a map with keys jobname,
 * jobnum, jobdata and jobDetail, where the middle two carry a label prefix, and bindList then
 * attaches the list. jobs is replaced with a new list on every response, so earlier entries are
 * dropped. hideLoading runs even if parsing throws.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;

class JoinUsLoadCallback implements HttpRequester.ResponseCallback {

    private final JoinUsActivity activity;

    JoinUsLoadCallback(JoinUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {
        try {
            JSONObject jobj = new JSONObject(string);
            JSONArray dataList = jobj.optJSONArray("data");
            activity.jobs = new ArrayList<Map<String, String>>();
            // The null check in the loop condition means a missing "data" array produces an empty
            // list, which is still bound.
            for (int i = 0; dataList != null && i < dataList.length(); i++) {
                JSONObject job = dataList.getJSONObject(i);
                Map<String, String> data = new HashMap<String, String>();
                data.put("jobname", job.optString("position"));
                // For example, a num of 3 becomes the headcount label followed by 3; a missing num
                // leaves only the label.
                data.put("jobnum", "招聘人数：" + job.optString("num"));
                data.put("jobdata", "发布时间：" + job.optString("date"));
                data.put("jobDetail", job.optString("detail_url"));
                // JoinUsItemClickListener reads these same four keys.
                activity.jobs.add(data);
            }
            // If getJSONObject throws partway, bindList is skipped, and jobs keeps the rows parsed
            // so far without being bound.
            activity.bindList();
        } catch (JSONException jex) {
            jex.printStackTrace();
        }

        activity.hideLoading();
    }

    @Override
    public void onError(String message) {
        // Only a toast is shown; jobs is not reset and the loading view stays.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
