// Stand-in for Baidu search SDK's MKTransitRouteResult: the transit answer of MKSearch, one straight-line plan from start to end.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
    private final MKPlanNode start;
    private final MKTransitRoutePlan plan;

    MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan plan) {
        this.start = start;
        this.plan = plan;
    }

    public MKTransitRoutePlan getPlan(int index) {
        return plan;
    }

    public MKPlanNode getStart() {
        return start;
    }
}
