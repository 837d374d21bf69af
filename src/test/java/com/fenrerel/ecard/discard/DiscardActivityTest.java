/*
 * Checks DiscardActivity's TabGroup. The "index" extra picks the starting tab, and children 1 and
 * 2 swap visibility with the selected tab. Tapping the first view inside child 0 selects tab 0.
 * Without an index, tab 0 is shown.
 */
package com.fenrerel.ecard.discard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.fenrerel.ecard.R;
import com.fenrerel.ecard.discard.activities.DiscardActivity;
import com.ixtanix.widget.TabGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DiscardActivityTest {

    @Test
    public void showsTheTabOfItsIndexAndSwitchesOnTap() {
        DiscardActivity a = Robolectric.buildActivity(DiscardActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        // Lets any work posted during setup run before the tab state is read.
        ShadowLooper.idleMainLooper();
        TabGroup tabs = a.findViewById(R.id._tab_group);
        assertEquals(1, tabs.getCurrentIndex());
        // Index 1 hides child 1 and shows child 2.
        assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(2).getVisibility());

        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(2).getVisibility());
        // After the tap the index is already 0. An out-of-range 5 leaves it at 0, whether it is
        // ignored or reset.
        tabs.setCurrentIndex(5);
        assertEquals(0, tabs.getCurrentIndex());
    }

    @Test
    public void opensOnTheFirstTabWithoutAnIndex() {
        DiscardActivity a = Robolectric.buildActivity(DiscardActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        TabGroup tabs = a.findViewById(R.id._tab_group);
        assertEquals(0, tabs.getCurrentIndex());
        assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(2).getVisibility());
    }
}
