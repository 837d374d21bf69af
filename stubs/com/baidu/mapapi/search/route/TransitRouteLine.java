/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): a service that does not run here. Routes are worked out by RoutePlanSearch from the two points asked for. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    /** A ride (with vehicle info) or a walk (without) between an entrance and an exit. */
    public static class TransitStep extends RouteStep {
        VehicleInfo vehicleInfo;
        RouteNode entrance;
        RouteNode exit;
        String instructions;

        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
