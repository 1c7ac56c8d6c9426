/*
 * Handles the HTTP response for the corporate dynamics list. It reads the JSON "data" array and
 * turns each object into a Dynamic holding a name, one image URL and details. Each Dynamic is
 * appended to the activity's dynamics list, and the loading view is hidden once the array has been
 * read. If the array is missing, a load-failure toast is shown instead. showBanners runs after
 * every onString call, even when parsing throws, so the activity renders whatever was added up to
 * that point.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.data.Dynamic;
import com.nordatix.zxhl.interaction.util.Constant;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CorporateDynamicListCallback implements
        HttpRequester.ResponseCallback {

    private final CorporateDynamicTabActivity activity;

    CorporateDynamicListCallback(CorporateDynamicTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onString(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            // optJSONArray returns null rather than throwing when "data" is absent or not an
            // array, and that null selects the toast branch.
            JSONArray jList = jobj.optJSONArray("data");
            if (jList != null) {
                int length = jList.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = jList.getJSONObject(i);
                    if (jsonObj != null) {
                        Dynamic dynamic = new Dynamic();

                        // getString throws JSONException when a key is missing, which ends the
                        // loop; items added before that stay in the list.
                        String name = jsonObj.getString("name");
                        // The single image URL is wrapped in a list because setImgUrl takes a
                        // list.
                        ArrayList<String> imgUrls = new ArrayList<String>();
                        imgUrls.add(jsonObj.getString("imgurl"));
                        String details = jsonObj.getString("details");

                        // Empty strings are not set, so the Dynamic keeps its own value for that
                        // field.
                        if (name.length() != 0)
                            dynamic.setName(name);
                        if (imgUrls.size() != 0)
                            dynamic.setImgUrl(imgUrls);
                        if (details.length() != 0)
                            dynamic.setDetails(details);

                        activity.dynamics.add(dynamic);

                    } else {
                        LogUtil.error(activity.tag, Constant.DATA_ERROR);
                    }

                }
                activity.hideLoading();
            } else {

                Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT)
                        .show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so banners are shown even when parsing stops partway.
        activity.showBanners();
    }

    @Override
    public void onStream(InputStream is) {
    }

    @Override
    public void onError(String error) {
        // Only a toast is shown; the loading view stays visible and showBanners is not called.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

}
