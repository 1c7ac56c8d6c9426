/*
 * A handler that ignores every message; RoutePlanDemo uses it to post and cancel the delayed
 * location retry.
 */
package com.nordatix.mapapi;

import android.os.Handler;
import android.os.Message;

class RouteHandler extends Handler {
    final RoutePlanDemo owner;

    RouteHandler(RoutePlanDemo activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
