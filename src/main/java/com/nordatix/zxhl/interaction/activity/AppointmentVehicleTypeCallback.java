/*
 * Loads the vehicle type choices for the appointment form from a server reply. Each entry of the
 * data array becomes a Distributor pairing its name with "type" plus its id, and these replace the
 * activity's typeItems. A reply without data shows a load-failure toast, a network error shows the
 * error text, and both onString and onError end by dismissing the progress indicator.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.zxhl.interaction.data.Distributor;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointmentVehicleTypeCallback implements HttpRequester.ResponseCallback {

    private final AppointmentActivity activity;

    AppointmentVehicleTypeCallback(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        try {
            JSONArray data = new JSONObject(resultValue).optJSONArray("data");
            if (data != null) {
                // typeItems is cleared in place rather than replaced, so any holder of that same
                // list object sees the new entries.
                this.activity.typeItems.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    // The second value is "type" followed by the id, so id "3" gives "type3".
                    this.activity.typeItems.add(new Distributor(item.optString("name"), "type"
                            + item.optString("id")));
                }

            } else {
                // Without a data array the earlier typeItems are kept as they were.
                Toast.makeText(this.activity, "加载数据失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.activity.dismissProgress();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        this.activity.dismissProgress();
    }

}
