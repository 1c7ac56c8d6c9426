// Stand-in for Baidu search SDK's MKSearch: no server; route searches answer the listener (on the main looper)
// with one straight-line route between the two points, reverse geocoding with the address set by the system
// property "baidu.location.addr". A missing or (0,0) point gives error 100 (result not found).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
    static final int ERROR_RESULT_NOT_FOUND = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /**
     * The city arguments are ignored here, while the SDK uses them to resolve plan nodes given by
     * name.
     */
    public int drivingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
        handler.post(new Runnable() {
            public void run() {
                MKRoute route = route(start, end);
                listener.onGetDrivingRouteResult(route == null ? null
                        : new MKDrivingRouteResult(start, new MKRoutePlan(route)), route == null ? ERROR_RESULT_NOT_FOUND : 0);
            }
        });
        // The result is always 0 in this stub, while the SDK returns -1 when the request cannot be
        // sent.
        return 0;
    }

    public int walkingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
        handler.post(new Runnable() {
            public void run() {
                MKRoute route = route(start, end);
                listener.onGetWalkingRouteResult(route == null ? null
                        : new MKWalkingRouteResult(start, new MKRoutePlan(route)), route == null ? ERROR_RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int transitSearch(String city, final MKPlanNode start, final MKPlanNode end) {
        handler.post(new Runnable() {
            public void run() {
                MKRoute route = route(start, end);
                listener.onGetTransitRouteResult(route == null ? null
                        : new MKTransitRouteResult(start, new MKTransitRoutePlan(route)), route == null ? ERROR_RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int reverseGeocode(final GeoPoint point) {
        handler.post(new Runnable() {
            public void run() {
                MKAddrInfo info = new MKAddrInfo();
                info.type = 1;
                info.geoPt = point;
                info.strAddr = System.getProperty("baidu.location.addr", "北京市东城区东长安街");
                listener.onGetAddrResult(info, 0);
            }
        });
        return 0;
    }

    private static MKRoute route(MKPlanNode start, MKPlanNode end) {
        if (!known(start) || !known(end)) {
            return null;
        }
        return new MKRoute(start.pt, end.pt);
    }

    private static boolean known(MKPlanNode node) {
        return node != null && node.pt != null && (node.pt.getLatitudeE6() != 0 || node.pt.getLongitudeE6() != 0);
    }
}
