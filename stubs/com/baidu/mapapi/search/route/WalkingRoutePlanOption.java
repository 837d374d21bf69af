/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): a service that does not run here. Routes are worked out by RoutePlanSearch from the two points asked for. */
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
