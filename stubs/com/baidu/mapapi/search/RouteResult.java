// Stand-in for what Baidu search SDK's route results share: one straight-line plan from the start node.
package com.baidu.mapapi.search;

class RouteResult<P> {
    private final MKPlanNode start;
    private final P plan;

    RouteResult(MKPlanNode start, P plan) {
        this.start = start;
        this.plan = plan;
    }

    /**
     * Any index gives the one plan, where the SDK returns the plan at that index.
     */
    public P getPlan(int index) {
        return plan;
    }

    public MKPlanNode getStart() {
        return start;
    }
}
