/*
 * Receives messages for the splash screen on the thread it was created on; message 256 calls
 * SplashActivity.openBanner and any other code is ignored.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    private final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256: {
                this.activity.openBanner();
                break;
            }

            default:
                break;
        }
    }

}
