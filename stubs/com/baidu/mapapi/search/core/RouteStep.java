/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): a service that does not run here. Routes are worked out by RoutePlanSearch from the two points asked for. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** One leg of a route: its length in metres and the points it passes. */
public class RouteStep {
    private int distance;
    private List<LatLng> wayPoints;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }
}
