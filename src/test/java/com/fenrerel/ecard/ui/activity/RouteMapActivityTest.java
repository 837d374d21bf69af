/*
 * Checks `RouteMapActivity` with a transit route placed in `MapUtil.route`. The map starts
 * centered between the route's ends, and the zoom buttons step exactly one level each. The locate
 * button does nothing until a location fix arrives, and each press after that returns the map to
 * the fix. Destroying the screen clears `MapUtil.route`.
 */
package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.map.Fix;
import com.fenrerel.ecard.map.Routes;
import com.fenrerel.ecard.utils.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RouteMapActivityTest {

    @Test
    public void showsTheRouteZoomsAndLocates() {
        MapUtil.route = Routes.transit(Routes.HOME, Routes.STATION);
        ActivityController<RouteMapActivity> controller = Robolectric.buildActivity(RouteMapActivity.class).setup();
        RouteMapActivity activity = controller.get();
        // The `MapView` is the first child of `_container`.
        BaiduMap map = ((MapView) ((ViewGroup) activity.findViewById(R.id._container)).getChildAt(0)).getMap();
        // the whole route shows: centered between its ends
        assertEquals((Routes.HOME.latitude + Routes.STATION.latitude) / 2, map.getMapStatus().target.latitude, 1e-9);
        float zoom = map.getMapStatus().zoom;
        activity.findViewById(R.id.map_zoomin).performClick();
        // A delta of 0 requires each button press to change the zoom by exactly one level.
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0);
        activity.findViewById(R.id.map_zoomout).performClick();
        assertEquals(zoom, map.getMapStatus().zoom, 0);

        // before the first fix locating does nothing; the first fix centers the map on it
        activity.findViewById(R.id.map_location).performClick();
        assertEquals((Routes.HOME.latitude + Routes.STATION.latitude) / 2, map.getMapStatus().target.latitude, 1e-9);
        // `Fix.at` delivers a location fix. Idling the looper runs its handling, which centers the
        // map on the fix the first time.
        Fix.at(Routes.SHOP.latitude, Routes.SHOP.longitude, "");
        ShadowLooper.idleMainLooper();
        assertEquals(Routes.SHOP.latitude, map.getMapStatus().target.latitude, 1e-9);
        // The map is moved away to (25, 119) so the next press shows that locating returns to the
        // last fix.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(25, 119)));
        activity.findViewById(R.id.map_location).performClick();
        assertEquals(Routes.SHOP.latitude, map.getMapStatus().target.latitude, 1e-9);

        controller.pause().stop().destroy();
        // The route held in the static field does not outlive the screen.
        assertNull(MapUtil.route);
    }
}
