/*
 * Drives the live bus screen under Robolectric against a line set up on the test server from
 * `Api.start()`. Setup registers a new line with four stops and three buses. Each test opens the
 * screen with line, start and end extras and reads the stop list back through `rows()`. The first
 * test checks the per-stop counts, the "only mine" filter, a manual refresh, and that the filter
 * choice carries over to the next opening. The second checks the messages for a reversed direction
 * and for an unknown line, and that the unknown line is asked for again after the refresh
 * interval.
 */
package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrerel.ecard.Api;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.models.DoudouBusModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import stubs.ecard.ECardPlaces;

@RunWith(RobolectricTestRunner.class)
public class RealBusActivityTest {
    private ECardPlaces places;
    private String line;

    @Before
    public void line() {
        places = Api.start().places();
        // The `nanoTime` suffix gives each run a line name that no earlier test has used.
        line = "k" + System.nanoTime();
        places.addLine(line, "火车站", "文化宫", "中山公园", "轮渡");
        // Buses sit at positions 0, 1.5 and 3 along the four stops. The expected rows read 0 as
        // arrived at the first stop, 1.5 as coming to the third stop, and 3 as arrived at the last
        // stop.
        places.putBus(line, 0);
        places.putBus(line, 1.5);
        places.putBus(line, 3);
    }

    /**
     * `setup()` takes the activity through create, start and resume, so its views exist and its
     * first load has been started before the controller is returned.
     */
    static ActivityController<RealBusActivity> open(String line, String start, String end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealBusActivity.class)
                .putExtra("line", line).putExtra("start", start).putExtra("end", end);
        return Robolectric.buildActivity(RealBusActivity.class, intent).setup();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Each stop as "name arrived/coming" with a count "" when hidden, and its marker (1 start, 2 end). */
    static String rows(RealBusActivity activity) {
        ListView list = activity.findViewById(R.id._list_view);
        StringBuilder sb = new StringBuilder();
        // `getView` with a null `convertView` inflates a new row for each position, so the text
        // reflects the adapter's current data rather than whatever rows are on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView at = row.findViewById(R.id.arive_count), coming = row.findViewById(R.id.come_count);
            ImageView mark = row.findViewById(R.id._image_view);
            // Hidden counts append nothing, so the slash always stays. For example, "中山公园 /1辆"
            // means nothing arrived, one bus coming, no marker; a trailing "*" marks the start or
            // end stop.
            sb.append(text(row, R.id._text_view)).append(' ')
                    .append(at.getVisibility() == View.VISIBLE ? at.getText() : "").append('/')
                    .append(coming.getVisibility() == View.VISIBLE ? coming.getText() : "")
                    .append(mark.getVisibility() == View.VISIBLE ? "*" : "").append(';');
        }
        return sb.toString();
    }

    @Test
    public void showsTheLinesBusesOnlyMineAndRefreshes() throws Exception {
        // The end extra differs from the line's own stop name, yet `route_end` is expected to show
        // the stop name from the line.
        ActivityController<RealBusActivity> c = open(line, "文化宫", "轮渡站");
        final RealBusActivity activity = c.get();
        assertEquals("轮渡", text(activity.getWindow().getDecorView(), R.id.route_end));
        // The stops load asynchronously, so the test polls until all four are in the adapter
        // before reading rows.
        Api.await(() -> ((ListView) activity.findViewById(R.id._list_view)).getAdapter().getCount() == 4);
        assertEquals("火车站 1辆/;文化宫 /*;中山公园 /1辆;轮渡 1辆/*;", rows(activity));

        // only the buses that can still be caught at the boarding stop
        ((CheckBox) activity.findViewById(R.id.show_mine)).setChecked(true);
        // With the filter on, the bus coming to the third stop and the bus at the last stop are
        // dropped. The bus at the first stop, which lies before the boarding stop, stays.
        assertEquals("火车站 1辆/;文化宫 /*;中山公园 /;轮渡 /*;", rows(activity));

        places.moveBuses(line);
        activity.findViewById(R.id._id_refresh).performClick();
        // The refresh button shows the loading label while the reload runs. Waiting for that label
        // to change is how the test knows the moved buses have arrived.
        assertEquals("加载中...", text(activity.getWindow().getDecorView(), R.id._id_refresh));
        Api.await(() -> !"加载中...".equals(text(activity.getWindow().getDecorView(), R.id._id_refresh)));
        // After `moveBuses`, one bus is counted as coming to the boarding stop and none are shown
        // elsewhere.
        assertEquals("火车站 /;文化宫 /1辆*;中山公园 /;轮渡 /*;", rows(activity));
        // The screen is destroyed before reopening, so the checked box seen next must come from
        // saved state, not from this instance.
        c.pause().stop().destroy();

        // the choice is kept for the next visit
        final RealBusActivity again = open(line, "文化宫", "轮渡").get();
        assertTrue(((CheckBox) again.findViewById(R.id.show_mine)).isChecked());
        Api.await(() -> ((ListView) again.findViewById(R.id._list_view)).getAdapter().getCount() == 4);
        assertEquals("火车站 /;文化宫 /1辆*;中山公园 /;轮渡 /*;", rows(again));
    }

    @Test
    public void aWrongDirectionOrUnknownLineTellsWhyAndIsAskedAgainLater() throws Exception {
        final RealBusActivity backwards = open(line, "轮渡", "火车站").get();
        // The status text starts empty, so waiting for any text waits for the answer about this
        // direction.
        Api.await(() -> text(backwards.getWindow().getDecorView(), R.id.id_time).length() > 0);
        assertEquals("该线路不往此方向行驶", text(backwards.getWindow().getDecorView(), R.id.id_time));

        String later = line + "x";
        final RealBusActivity unknown = open(later, "火车站", "轮渡").get();
        Api.await(() -> text(unknown.getWindow().getDecorView(), R.id.id_time).length() > 0);
        assertEquals("暂无该线路的实时数据", text(unknown.getWindow().getDecorView(), R.id.id_time));
        places.addLine(later, "火车站", "轮渡");
        // `idleFor` advances the main looper's clock by `REFRESH_INTERVAL` so the scheduled retry
        // runs without real waiting. The line is added first so that retry finds its two stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DoudouBusModel.REFRESH_INTERVAL));
        Api.await(() -> ((ListView) unknown.findViewById(R.id._list_view)).getAdapter().getCount() == 2);
    }
}
