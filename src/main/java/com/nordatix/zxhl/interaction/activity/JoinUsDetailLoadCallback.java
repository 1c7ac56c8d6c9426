/*
 * Fills the job detail screen from the response's "data" object: description, address, experience
 * and education, each shown after a fixed label. hideLoading runs even when parsing fails. Network
 * errors show net_error and leave the loading view up.
 */
package com.nordatix.zxhl.interaction.activity;

import android.text.Html;
import android.widget.Toast;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;

class JoinUsDetailLoadCallback implements HttpRequester.ResponseCallback {

    private final JoinUsDetailActivity activity;

    JoinUsDetailLoadCallback(JoinUsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {
        try {
            JSONObject jobj = new JSONObject(string);
            // getJSONObject throws if "data" is missing, which leaves all four views unchanged.
            // For fields inside it, optString returns an empty string, so an absent field shows
            // only its label.
            JSONObject data = jobj.getJSONObject("data");
            // Html.fromHtml renders the text as HTML, so the br after the label becomes a line
            // break and any markup in the description is formatted rather than shown as text.
            activity.noteView.setText(Html.fromHtml("职位描述：<br>"
                    + data.optString("describe")));
            activity.addressView.setText("地址：" + data.optString("address"));
            activity.experienceView.setText("经验："
                    + data.optString("experience"));
            activity.educationView.setText("学历："
                    + data.optString("education"));

        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        activity.hideLoading();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
