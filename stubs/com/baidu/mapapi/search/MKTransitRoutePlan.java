// Stand-in for Baidu search SDK's MKTransitRoutePlan (a bus/transit plan): one route.
package com.baidu.mapapi.search;

public class MKTransitRoutePlan extends MKRoutePlan {
    MKTransitRoutePlan(MKRoute route) {
        super(route);
    }
}
