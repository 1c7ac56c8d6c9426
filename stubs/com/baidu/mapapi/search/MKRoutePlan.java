// Stand-in for Baidu search SDK's MKRoutePlan (a driving or walking plan): one route.
package com.baidu.mapapi.search;

public class MKRoutePlan {
    private final MKRoute route;

    MKRoutePlan(MKRoute route) {
        this.route = route;
    }

    /**
     * Any index gives the one route, where the SDK returns the route at that index.
     */
    public MKRoute getRoute(int index) {
        return route;
    }
}
