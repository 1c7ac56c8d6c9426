// Stand-in for Baidu search SDK's MKWalkingRouteResult: the walking answer of MKSearch, one straight-line plan from start to end.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
    private final MKPlanNode start;
    private final MKRoutePlan plan;

    MKWalkingRouteResult(MKPlanNode start, MKRoutePlan plan) {
        this.start = start;
        this.plan = plan;
    }

    public MKRoutePlan getPlan(int index) {
        return plan;
    }

    public MKPlanNode getStart() {
        return start;
    }
}
