/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): a service that does not run here. Routes are worked out by RoutePlanSearch from the two points asked for. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.Arrays;
import java.util.Collections;

/**
 * Answers each search from its two points, on the main looper: one route of one straight step, its
 * length the great-circle distance and its duration that length at the mode's speed (a transit search
 * of ends under WALK_ONLY apart walks, farther it rides one bus). The same point
 * at both ends, or a missing end, finds no route.
 */
public class RoutePlanSearch {
    /** Speeds in metres per second: walking 5 km/h, bus 20 km/h, driving 40 km/h. */
    static final double WALKING_SPEED = 5000 / 3600.0;
    static final double BUS_SPEED = 20000 / 3600.0;
    static final double DRIVING_SPEED = 40000 / 3600.0;
    /** A transit search for ends closer than this (metres) answers a walk. */
    static final int WALK_ONLY = 1000;
    private static final double EARTH_RADIUS = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Releases the listener; a search still pending then answers no one. */
    public void destroy() {
        listener = null;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        int distance = distance(option.from, option.to);
        if (distance <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // Closer than WALK_ONLY metres the plan is to walk; farther it is one bus ride.
            boolean walk = distance < WALK_ONLY;
            TransitRouteLine.TransitStep step = new TransitRouteLine.TransitStep();
            step.vehicleInfo = walk ? null : new VehicleInfo("公交");
            step.entrance = new RouteNode("起点", option.from.location);
            step.exit = new RouteNode("终点", option.to.location);
            step.instructions = walk ? "从起点步行" + distance + "米到达终点" : "乘坐公交从起点到终点";
            step.setDistance(distance);
            step.setWayPoints(Arrays.asList(option.from.location, option.to.location));
            TransitRouteLine line = new TransitRouteLine();
            line.setSteps(Collections.singletonList(step));
            line.setDistance(distance);
            line.setDuration((int) Math.round(distance / (walk ? WALKING_SPEED : BUS_SPEED)));
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        int distance = distance(option.from, option.to);
        if (distance <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            step.instructions = "从起点驾车" + distance + "米到达终点";
            step.setDistance(distance);
            step.setWayPoints(Arrays.asList(option.from.location, option.to.location));
            DrivingRouteLine line = new DrivingRouteLine();
            line.setSteps(Collections.singletonList(step));
            line.setDistance(distance);
            line.setDuration((int) Math.round(distance / DRIVING_SPEED));
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        int distance = distance(option.from, option.to);
        if (distance <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep();
            step.instructions = "从起点步行" + distance + "米到达终点";
            step.setDistance(distance);
            step.setWayPoints(Arrays.asList(option.from.location, option.to.location));
            WalkingRouteLine line = new WalkingRouteLine();
            line.setSteps(Collections.singletonList(step));
            line.setDistance(distance);
            line.setDuration((int) Math.round(distance / WALKING_SPEED));
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Great-circle distance in whole metres; 0 when an end is missing. */
    static int distance(PlanNode from, PlanNode to) {
        if (from == null || to == null || from.location == null || to.location == null) {
            return 0;
        }
        LatLng a = from.location, b = to.location;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(h)));
    }
}
