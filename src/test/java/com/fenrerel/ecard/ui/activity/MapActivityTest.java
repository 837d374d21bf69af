/*
 * Checks the outlet map screen for one category. Outlets in several categories are added to the
 * test API server, and MapActivity started with data 1 must list only that category's points. The
 * map must be centred between those points, and a clicked point must open route planning.
 * ExamPointActivity must then list the category-4 outlet.
 */
package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.fenrerel.baidumaplib.models.vos.RouteSearchInfo;
import com.fenrerel.ecard.Api;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.activity.exam.ExamPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ecard.ECardPlaces;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void showsTheCategorysPointsAndPlansARouteToOne() throws Exception {
        ECardPlaces places = Api.start().places();
        // A suffix unique to this run tells these outlets from any that other tests left on the
        // shared server.
        String tag = " " + System.nanoTime();
        // Two outlets in category 1 and one each in 2 and 4; only category 1 must show below.
        places.addOutlet(1, "充值点A" + tag, "中山路1号", 24.45, 118.08);
        places.addOutlet(1, "充值点B" + tag, "湖滨南路2号", 24.47, 118.12);
        places.addOutlet(2, "消费点" + tag, "思明南路3号", 24.46, 118.09);
        places.addOutlet(4, "年审点" + tag, "莲岳路4号", 24.48, 118.13);

        // data selects the category, 1 here, which the screen titles as the recharge outlets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("data", 1);
        final MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("充值网点", ((TextView) activity.findViewById(R.id._title_text)).getText().toString());
        final ListView list = activity.findViewById(R.id._list_view);
        // Outlets load in the background; once any show, exactly the two of category 1 must be
        // there.
        Api.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // the map shows them all: centered between them
        MapView map = (MapView) ((ViewGroup) activity.findViewById(R.id._container)).getChildAt(0);
        // The centre is the midpoint of the two points: (24.45 + 24.47) / 2 = 24.46 and (118.08 +
        // 118.12) / 2 = 118.10.
        assertEquals(24.46, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(118.10, map.getMap().getMapStatus().target.longitude, 1e-9);

        // Position 1 is outlet B, the second added, so the list keeps the order in which the
        // outlets were added.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), plan.getComponent().getClassName());
        // The route screen gets the clicked outlet as a RouteSearchInfo with its name and
        // latitude.
        RouteSearchInfo dest = (RouteSearchInfo) plan.getSerializableExtra("data");
        assertEquals("充值点B" + tag, dest.destName);
        assertEquals(24.47, dest.destlat, 1e-9);

        // The exam point screen loads on its own and lists the category-4 outlet first.
        final ExamPointActivity exam = Robolectric.buildActivity(ExamPointActivity.class).setup().get();
        final ListView examList = exam.findViewById(R.id._list_view);
        Api.await(() -> examList.getAdapter().getCount() > 0);
        TextView name = examList.getAdapter().getView(0, null, examList).findViewById(R.id._text_view);
        assertEquals("年审点" + tag, name.getText().toString());
    }
}
