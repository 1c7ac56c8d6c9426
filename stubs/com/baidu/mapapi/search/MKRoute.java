// Stand-in for Baidu search SDK's MKRoute: a straight line from start to end with its length in metres.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {
    private final GeoPoint start;
    private final GeoPoint end;
    private final int distance;

    MKRoute(GeoPoint start, GeoPoint end) {
        this.start = start;
        this.end = end;
        // great-circle distance on a 6371 km sphere
        double lat1 = Math.toRadians(start.getLatitudeE6() / 1e6), lat2 = Math.toRadians(end.getLatitudeE6() / 1e6);
        double dLat = lat2 - lat1, dLon = Math.toRadians((end.getLongitudeE6() - start.getLongitudeE6()) / 1e6);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        this.distance = (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    public GeoPoint getStart() {
        return start;
    }

    public GeoPoint getEnd() {
        return end;
    }

    public int getDistance() {
        return distance;
    }
}
