/*
 * Tests `RouteBusDetailActivity`, which lists a route from `MapUtil.route` as a start row, one row
 * per step and an end row. `detail()` writes the route and both endpoint names into `MapUtil`'s
 * static fields before building the screen. The bus test checks the rows, that a ride's nav button
 * opens `RealBusActivity` with the line name, and that a row's route button opens
 * `RouteMapFragment`, which the back key removes. The walk test checks the map-app navigation
 * intent.
 */
package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrerel.ecard.R;
import com.fenrerel.ecard.map.Routes;
import com.fenrerel.ecard.ui.fragment.RouteMapFragment;
import com.fenrerel.ecard.utils.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RouteBusDetailActivityTest {

    static RouteBusDetailActivity detail(com.baidu.mapapi.model.LatLng to) {
        // These statics must be set before `setup()`, which creates the screen.
        MapUtil.route = Routes.transit(Routes.HOME, to);
        MapUtil.startPosition = "我的位置";
        MapUtil.endPosition = "火车站";
        return Robolectric.buildActivity(RouteBusDetailActivity.class).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStartStepsAndEndAndARideOpensLiveBuses() {
        RouteBusDetailActivity activity = detail(Routes.STATION);
        assertEquals("公交", text(activity.getWindow().getDecorView(), R.id.route_title));
        ViewGroup rows = activity.findViewById(R.id.item_container);
        // A one-step transit route gives three rows: start, the bus step, end.
        assertEquals(3, rows.getChildCount());
        assertEquals("我的位置", text(rows.getChildAt(0), R.id._text_view));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.nav).getVisibility());
        assertEquals("乘坐公交，在起点上车，在终点下车", text(rows.getChildAt(1), R.id._text_view));
        assertEquals("火车站", text(rows.getChildAt(2), R.id._text_view));

        rows.getChildAt(1).findViewById(R.id.nav).performClick();
        // Robolectric records the started intent instead of launching it, and
        // `getNextStartedActivity` returns it.
        Intent real = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealBusActivity.class.getName(), real.getComponent().getClassName());
        assertEquals("公交", real.getStringExtra("line"));

        rows.getChildAt(2).findViewById(R.id.route).performClick();
        // Fragment transactions run on the main looper, so it is idled before the fragment is
        // looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id._container) instanceof RouteMapFragment);
        // `onKeyDown` returning true means the back key was used to close the map fragment rather
        // than to finish the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id._container));
    }

    @Test
    public void aWalkNavigatesToItsEndInTheMapApp() {
        RouteBusDetailActivity activity = detail(Routes.SHOP);
        assertEquals("步行", text(activity.getWindow().getDecorView(), R.id.route_title));
        View walk = ((ViewGroup) activity.findViewById(R.id.item_container)).getChildAt(1);
        assertEquals("步行556米到达火车站", text(walk, R.id._text_view));
        assertEquals("导航", text(walk, R.id.nav));
        walk.findViewById(R.id.nav).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        // A `geo:` URI with six-decimal latitude and longitude for the walk's end, followed by a
        // query.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("geo:24.484500,118.089400?q="));
    }
}
