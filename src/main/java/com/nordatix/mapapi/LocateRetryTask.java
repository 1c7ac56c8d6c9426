/*
 * Polls the activity's liveLocation. Once both coordinates are nonzero, it copies them to Constant
 * and currentLocation and starts searchRoute; otherwise it reposts itself on the activity's
 * handler to run again after 1000 ms.
 */
package com.nordatix.mapapi;

import com.nordatix.zxhl.interaction.util.Constant;

class LocateRetryTask implements Runnable {
    final RoutePlanDemo owner;

    LocateRetryTask(RoutePlanDemo activity) {
        owner = activity;
    }

    @Override
    public void run() {
        if (owner.liveLocation.latitude != 0 && owner.liveLocation.longitude != 0) {
            Constant.latitude = owner.liveLocation.latitude;
            Constant.longitude = owner.liveLocation.longitude;
            RoutePlanDemo.currentLocation = owner.liveLocation;
            owner.searchRoute();
        } else {
            owner.handler.postDelayed(owner.locateRetry, 1000);
        }
    }
}
