// Stand-in for Baidu map SDK's MapController: keeps zoom, centre and span; there is no map to move.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    float zoom = 12;
    boolean clickEnabled;
    int latSpanE6;
    int lonSpanE6;
    GeoPoint center;

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void enableClick(boolean enabled) {
        clickEnabled = enabled;
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        this.latSpanE6 = latSpanE6;
        this.lonSpanE6 = lonSpanE6;
    }

    public void animateTo(GeoPoint point) {
        center = point;
    }
}
