/*
 * Passes the banner list reply to BannerActivity.parseBannerJson as raw text and only logs
 * failures under the activity's tag, so a failed request leaves the banner state as it was.
 */
package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.LogUtil;

import java.io.InputStream;

class BannerCallback implements HttpRequester.ResponseCallback {

    private final BannerActivity activity;

    BannerCallback(BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        this.activity.parseBannerJson(resultValue);
    }

    @Override
    public void onError(String error) {
        LogUtil.error(this.activity.TAG, "error: " + error);
    }

}
