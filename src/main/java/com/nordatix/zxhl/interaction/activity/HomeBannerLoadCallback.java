/*
 * Parses the banner response into HomeBanner objects, each with a thumbnail URL and a detail web
 * URL, and adds them to the activity's homeBanners. It then hides the loading view and builds the
 * banner pager. Those last two steps run whatever the parse outcome, so the pager is built from
 * the banners added so far, possibly none. A missing "data" array shows a load-failure toast.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.data.HomeBanner;
import com.nordatix.zxhl.interaction.util.Constant;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeBannerLoadCallback implements HttpRequester.ResponseCallback {

    private final HomeBannerActivity activity;

    HomeBannerLoadCallback(HomeBannerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onString(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            JSONArray jList = jobj.optJSONArray("data");
            if (jList != null) {
                int length = jList.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws when an element is not an object, which ends the loop
                    // at that index; banners added before it are kept.
                    JSONObject jsonObj = jList.getJSONObject(i);
                    if (jsonObj != null) {
                        HomeBanner homeBanner = new HomeBanner();

                        // optString returns an empty string for a missing key instead of throwing,
                        // so an item without a thumb still becomes a banner with its image URL
                        // unset.
                        String imgUrl = jsonObj.optString("thumb");
                        String webUrl = jsonObj.optString("detail_web");

                        if (imgUrl.length() != 0)
                            homeBanner.setImgUrl(imgUrl);
                        if (webUrl.length() != 0)
                            homeBanner.setWebUrl(webUrl);
                        activity.homeBanners.add(homeBanner);
                    } else {
                        LogUtil.error(activity.TAG, Constant.DATA_ERROR);
                    }

                }
            } else {

                Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT)
                        .show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both calls sit outside the try, so the pager is set up even after a JSON error.
        activity.hideLoading();
        activity.setupBannerPager();
    }

    @Override
    public void onStream(InputStream is) {
    }

    /**
     * Network errors are ignored here: no toast is shown and the loading view stays.
     */
    @Override
    public void onError(String error) {
    }

}
