/*
 * Tests `RoutePlanActivity`, which plans bus, car and walking routes from the current position to
 * a destination passed as a `RouteSearchInfo` "data" extra. `planTo()` builds the screen, then
 * delivers a location fix with `Fix.at` and idles the main looper so planning runs. `pane()`
 * selects a tab and returns its list, and `row()` inflates that list's first entry. The tests
 * cover each mode's summary, swapping the ends (including before the first fix), the bus row's
 * buttons to the detail and live-bus screens, the step map closed by back, and a destination at
 * the current position.
 */
package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.fenrerel.baidumaplib.models.vos.RouteSearchInfo;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.map.Fix;
import com.fenrerel.ecard.map.Routes;
import com.fenrerel.ecard.ui.fragment.RouteMapFragment;
import com.fenrerel.ecard.utils.MapUtil;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {

    static RoutePlanActivity planTo(LatLng to, String name) {
        RouteSearchInfo info = new RouteSearchInfo();
        info.destlat = to.latitude;
        info.destlng = to.longitude;
        info.destName = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class).putExtra("data", info);
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        // The fix arrives after setup, and planning happens only once it is handled on the idled
        // looper.
        Fix.at(Routes.HOME.latitude, Routes.HOME.longitude, "");
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static ListView pane(RoutePlanActivity activity, int index) {
        ViewGroup tabs = activity.findViewById(R.id._tab_pane_view);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        return (ListView) tabs.getChildAt(index + 1);
    }

    static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void plansByBusCarAndFootFromMyPositionAndSwapsTheEnds() {
        RoutePlanActivity activity = planTo(Routes.STATION, "火车站");
        View bus = row(pane(activity, 0));
        assertEquals("公交", text(bus, R.id.route_title));
        // The summary reads time, distance and walking distance, separated by bars.
        assertEquals("30分钟 | 10.0公里 | 步行0米", text(bus, R.id.route_detail));
        View car = row(pane(activity, 1));
        assertEquals("10.0公里", text(car, R.id.route_distance));
        assertEquals("15分钟", text(car, R.id.route_time));
        // The walking list is kept so its adapter can be read again after the swap.
        ListView walking = pane(activity, 2);
        assertEquals("120分钟", text(row(walking), R.id.route_time));

        activity.findViewById(R.id.route_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("火车站", text(activity.getWindow().getDecorView(), R.id.route_start));
        assertEquals("我的位置", text(activity.getWindow().getDecorView(), R.id.route_end));
        // After the swap, the first waypoint of the walking route's first step lies at the
        // station's latitude. This shows the search now starts from the old destination.
        LatLng from = ((WalkingRouteLine) walking.getAdapter().getItem(0)).getAllStep().get(0).getWayPoints().get(0);
        assertEquals(Routes.STATION.latitude, from.latitude, 1e-9);
    }

    @Test
    public void swappingBeforeTheFirstFixPlansOnceItArrives() {
        RouteSearchInfo info = new RouteSearchInfo();
        info.destlat = Routes.STATION.latitude;
        info.destlng = Routes.STATION.longitude;
        info.destName = "火车站";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class).putExtra("data", info);
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        // Swapping before any fix shows the destination as the start at once, and planning waits
        // for the fix.
        activity.findViewById(R.id.route_switch).performClick();
        Fix.at(Routes.HOME.latitude, Routes.HOME.longitude, "");
        ShadowLooper.idleMainLooper();
        assertEquals("火车站", text(activity.getWindow().getDecorView(), R.id.route_start));
        assertEquals("公交", text(row(pane(activity, 0)), R.id.route_title));
    }

    @Test
    public void aBusRouteOpensItsDetailLiveBusesAndStepMap() {
        RoutePlanActivity activity = planTo(Routes.STATION, "火车站");
        ListView list = pane(activity, 0);
        View bus = row(list);

        bus.findViewById(R.id.route).performClick();
        assertEquals(RouteBusDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // `assertSame` requires the clicked route object itself in `MapUtil.route`, where the
        // detail screen reads it.
        assertSame(list.getAdapter().getItem(0), MapUtil.route);

        bus.findViewById(R.id.real_data).performClick();
        Intent real = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealBusActivity.class.getName(), real.getComponent().getClassName());
        assertEquals("公交", real.getStringExtra("line"));
        // The start and end extras carry the step's boarding and alighting stop names.
        assertEquals("起点", real.getStringExtra("start"));
        assertEquals("终点", real.getStringExtra("end"));

        // Clicking the row itself, not one of its buttons, opens the step map with page 0 showing
        // the first step.
        list.performItemClick(bus, 0, 0);
        ShadowLooper.idleMainLooper();
        Fragment map = activity.getSupportFragmentManager().findFragmentById(R.id._container);
        assertTrue(map instanceof RouteMapFragment && map.isVisible());
        ViewPager pager = map.getView().findViewById(R.id._view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("乘坐公交，在起点上车，在终点下车", text(pager.getChildAt(0), R.id._text_view));

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id._container));
        // Back only closed the fragment; the screen itself stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDestinationAtMyPositionHasNoRoute() {
        // The destination equals the fix position, so the search finds nothing, shows a toast and
        // leaves the bus list empty.
        RoutePlanActivity activity = planTo(Routes.HOME, "这里");
        assertEquals("抱歉，您搜索的路线没有搜索到建议路线", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pane(activity, 0).getCount());
    }
}
