/*
 * Fills the team screen from a server reply: each object in the data array becomes a Staff built
 * from its name, position, describe and imgurl fields, appended to the activity's staffs list, and
 * a new TeamManagerAdapter is then set on teamList.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.zxhl.interaction.data.Staff;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TeamManagerCallback implements HttpRequester.ResponseCallback {

    private final TeamManagerActivity activity;

    TeamManagerCallback(TeamManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {

        try {
            JSONObject resultJSON = new JSONObject(resultValue);
            JSONArray team = resultJSON.optJSONArray("data");
            if (team != null) {
                for (int i = 0; i < team.length(); i++) {

                    JSONObject staff = team.optJSONObject(i);

                    // Staff are appended without clearing staffs, and the fifth Staff argument is
                    // always null.
                    this.activity.staffs.add(new Staff(staff.optString("name"), staff.optString("position"), staff.optString("describe"), staff.optString("imgurl"), null));
                }
                this.activity.teamList.setAdapter(this.activity.new TeamManagerAdapter());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after parsing even when data is absent or the body is malformed; onError does not
        // call dismissProgress and only shows a toast.
        this.activity.dismissProgress();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

}
