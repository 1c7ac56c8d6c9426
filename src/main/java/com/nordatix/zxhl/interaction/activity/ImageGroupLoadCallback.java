/*
 * Handles the image-group response. NetworkUtil.parseTitleContents turns the "data" array into the
 * activity's contents, reading titles under titleKey, links under "detail_url" and images under
 * "imgurl". Pages are shown only when contents is non-null and non-empty. hideLoading runs after
 * every response, parsed or not, and network errors are ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.NetworkUtil;

class ImageGroupLoadCallback implements HttpRequester.ResponseCallback {

    private final ImageGroupActivity activity;

    /**
     * Holds the JSON field name that parseTitleContents reads each item's title from; it is fixed
     * when the callback is constructed.
     */
    private final String titleKey;

    ImageGroupLoadCallback(ImageGroupActivity activity, String titleKey) {
        this.activity = activity;
        this.titleKey = titleKey;
    }

    @Override
    public void onStream(InputStream stream) {

    }

    @Override
    public void onString(String string) {
        try {
            JSONObject jobj = new JSONObject(string);
            JSONArray titlelist = jobj.optJSONArray("data");
            activity.contents = NetworkUtil.parseTitleContents(titlelist,
                    titleKey,
                    "detail_url", "imgurl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check sits outside the try, so it runs even when parsing threw, and the empty check
        // keeps showPages from running with nothing to page through.
        if (activity.contents != null && activity.contents.size() > 0) {
            activity.showPages();
        }

        activity.hideLoading();
    }

    @Override
    public void onError(String message) {

    }
}
