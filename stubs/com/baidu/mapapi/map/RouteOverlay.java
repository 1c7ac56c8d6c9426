// Stand-in for Baidu map SDK's RouteOverlay: holds a route and the lat/lon span it covers; draws nothing.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {
    final MapView mapView;
    MKRoute route;

    public RouteOverlay(Activity activity, MapView mapView) {
        this.mapView = mapView;
    }

    public void setData(MKRoute route) {
        this.route = route;
    }

    public int getLatSpanE6() {
        return route == null ? 0 : Math.abs(route.getStart().getLatitudeE6() - route.getEnd().getLatitudeE6());
    }

    public int getLonSpanE6() {
        return route == null ? 0 : Math.abs(route.getStart().getLongitudeE6() - route.getEnd().getLongitudeE6());
    }
}
