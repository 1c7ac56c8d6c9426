// Stand-in for Baidu search SDK's MKTransitRouteResult: the transit answer of MKSearch, one straight-line plan from start to end.
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends RouteResult<MKTransitRoutePlan> {
    MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan plan) {
        super(start, plan);
    }
}
