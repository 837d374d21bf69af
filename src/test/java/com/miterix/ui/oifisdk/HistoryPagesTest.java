/*
 * Drives the history list and the colour page through Robolectric, on top of the app and server
 * replacements that OifiTestBase starts. The list test seeds two results, filters them, deletes a
 * row and leaves through the back control. The colour test passes a colour in the intent and taps
 * the page to close it.
 */
package com.miterix.ui.oifisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.ui.oifisdk.activity.OifiHistoryActivity;
import com.miterix.ui.oifisdk.activity.OifiuiColorActivity;
import com.miterix.ui.oifisdk.database.DbHelper;
import com.miterix.ui2.oifisdk.OifiTestBase;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.RabbitScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The v1 pages: the history list and the colour page. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPagesTest extends OifiTestBase {

    @Test
    public void historyListSearchesAndDeletes() throws Exception {
        login("app-1", "");
        DbHelper.INSTANCE.save(RabbitScreensTest.result("https://shop.test/coffee?__soundbusts__=1", "Coffee"), 0);
        DbHelper.INSTANCE.save(RabbitScreensTest.result("https://shop.test/tea?__soundbusts__=2", "Tea"), 0);
        // setup() runs create, start and resume, so the page loads its list before the first wait;
        // the controller is kept so the page can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<OifiHistoryActivity> controller =
                Robolectric.buildActivity(OifiHistoryActivity.class, new Intent()).setup();
        OifiHistoryActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.rv_oifiui_history);
        waitFor(() -> RabbitScreensTest.dataSize(list) == 2);

        EditText search = page.findViewById(R.id.edt_search_info);
        search.setText("Coffee");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> RabbitScreensTest.dataSize(list) == 1);
        assertEquals(1, RabbitScreensTest.dataSize(list));

        // No view holder exists until the list is measured and laid out, so
        // findViewHolderForAdapterPosition(0) would return null; 1080 by 1920 gives the rows room.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_delete).performClick();
        waitFor(() -> RabbitScreensTest.dataSize(list) == 0);
        // Only the filtered Coffee row was deleted, so the Tea record with status 0 is still
        // stored.
        assertEquals(1, DbHelper.INSTANCE.queryAllHistoryByStatus(0, null, OifiUiInstance.getUid()).size());

        android.view.View back = page.findViewById(R.id.fl_container).findViewById(R.id.layout_left);
        // A positive width shows that the back control was laid out before it is clicked.
        assertTrue(back.getWidth() > 0);
        back.performClick();
        assertTrue(page.isFinishing());
        controller.destroy();
    }

    @Test
    public void colourPageShowsTheColourAndClosesOnTap() {
        OifiuiColorActivity page = Robolectric.buildActivity(OifiuiColorActivity.class,
                new Intent().putExtra("color", "#FF3A7BD8")).setup().get();
        ColorDrawable bg = (ColorDrawable) page.findViewById(R.id.rl_container).getBackground();
        // The string extra #FF3A7BD8 must come back as the same ARGB int on the container's
        // background.
        assertEquals(0xFF3A7BD8, bg.getColor());
        page.findViewById(R.id.rl_container).performClick();
        assertTrue(page.isFinishing());
    }
}
