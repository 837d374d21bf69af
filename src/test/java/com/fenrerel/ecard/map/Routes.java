/*
 * Holds fixed test places on one meridian, so each distance comes from latitude alone. transit()
 * runs the map route search by idling the main looper and returns the first transit line the
 * search found.
 */
package com.fenrerel.ecard.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import org.robolectric.shadows.ShadowLooper;

/** Places of the tests, and a transit route between two of them as the route search answers it. */
public final class Routes {
    /** 0.09 degrees of latitude north of HOME: 10008 m. */
    public static final LatLng HOME = new LatLng(24.4795, 118.0894);
    /**
     * At about 111.2 km per degree, 0.09 degrees gives the 10008 m noted above.
     */
    public static final LatLng STATION = new LatLng(24.5695, 118.0894);
    /** 0.005 degrees north of HOME: 556 m, a walk. */
    public static final LatLng SHOP = new LatLng(24.4845, 118.0894);

    private Routes() {
    }

    public static TransitRouteLine transit(LatLng from, LatLng to) {
        // A one-slot array lets the anonymous listener store its result, since it can only capture
        // effectively final locals.
        final TransitRouteLine[] line = new TransitRouteLine[1];
        RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
                // Takes the first route line only. An empty list of lines throws here, inside the
                // callback.
                line[0] = result.getRouteLines().get(0);
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
            }
        });
        search.transitSearch(new TransitRoutePlanOption().from(PlanNode.withLocation(from)).to(PlanNode.withLocation(to)));
        // One idle of the main looper must deliver the answer. If the search answers later,
        // transit() returns null.
        ShadowLooper.idleMainLooper();
        return line[0];
    }
}
