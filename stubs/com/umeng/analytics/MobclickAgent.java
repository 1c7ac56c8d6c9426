// Stand-in for Umeng analytics' MobclickAgent: nothing is sent; it only notes which screen is in an analytics
// session. c is the obfuscated name of the call the code makes in onCreate.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    static String resumedScreen;

    public static void onResume(Context context) {
        resumedScreen = context.getClass().getName();
    }

    public static void onPause(Context context) {
        resumedScreen = null;
    }

    public static void c(Context context) {
    }
}
