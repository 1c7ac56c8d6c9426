// Stand-in for Baidu search SDK's MKWalkingRouteResult: the walking answer of MKSearch, one straight-line plan from start to end.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends RouteResult<MKRoutePlan> {
    MKWalkingRouteResult(MKPlanNode start, MKRoutePlan plan) {
        super(start, plan);
    }
}
