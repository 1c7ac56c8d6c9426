// Stand-in for Baidu search SDK's MKDrivingRouteResult: the driving answer of MKSearch, one straight-line plan from start to end.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends RouteResult<MKRoutePlan> {
    MKDrivingRouteResult(MKPlanNode start, MKRoutePlan plan) {
        super(start, plan);
    }
}
