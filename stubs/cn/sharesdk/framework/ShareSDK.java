// Stand-in for ShareSDK's ShareSDK entry point: no SDK to start; it only notes whether it was initialised.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static boolean initialised;

    public static void initSDK(Context context) {
        initialised = true;
    }

    public static void stopSDK(Context context) {
        initialised = false;
    }
}
