// Stand-in for Baidu search SDK's MKDrivingRouteResult: the driving answer of MKSearch, one straight-line plan from start to end.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
    private final MKPlanNode start;
    private final MKRoutePlan plan;

    MKDrivingRouteResult(MKPlanNode start, MKRoutePlan plan) {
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
