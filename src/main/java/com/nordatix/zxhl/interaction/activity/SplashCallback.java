package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester;
import com.nordatix.util.AppPreferences;

import java.io.InputStream;

class SplashCallback implements HttpRequester.ResponseCallback {

    private final SplashActivity activity;

    SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    /**
     * Any string reply, whatever its content, marks the base info as uploaded. An error leaves
     * the flag unchanged.
     */
    @Override
    public void onString(String resultValue) {
        AppPreferences.getInstance(this.activity).markBaseInfoUploaded();
    }

    @Override
    public void onError(String error) {
    }

}
