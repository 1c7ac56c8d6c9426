// Stand-in for Umeng analytics' MobclickAgent: nothing is sent; it only notes which screen is in an analytics
// session. a/b/c are the obfuscated names the code also calls: a = onPause, b = onResume, c = the onCreate-time call.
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

    public static void a(Context context) {
        onPause(context);
    }

    public static void b(Context context) {
        onResume(context);
    }

    public static void c(Context context) {
    }
}
