/*
 * Opens OutletsActivity the way JS does, through CallNativeModule.openNativePage from the React
 * home screen, builds the screen from the intent that call started, and clicks each of its cards.
 * The four outlet cards start MapActivity with data 0 to 3, in the order of the cards array. The
 * service point card starts ExamPointActivity.
 */
package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.PromiseImpl;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.react.CallNativeModule;
import com.fenrerel.ecard.ui.activity.exam.ExamPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OutletsActivityTest {

    @Test
    public void cardsOpenTheMapOfTheirCategoryAndTheExamPoints() {
        // JS opens the screen by its class name from the React home
        Activity home = Robolectric.buildActivity(GatherPageActivity.class).setup().get();
        MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(CallNativeModule.class).openNativePage(OutletsActivity.class.getName(), null,
                        new PromiseImpl(args -> { }, args -> { }));
        // Idling lets the module's start run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The screen is built from the intent the module started, so it opens with whatever extras
        // JS passed, none here.
        OutletsActivity activity = Robolectric.buildActivity(OutletsActivity.class, opened).setup().get();

        int[] cards = {R.id.ecard_info_purch, R.id.ecard_info_recharge, R.id.ecard_info_consume, R.id.ecard_info_service};
        // The category sent is the card's index in the array, so reordering the array changes the
        // expected data values; data 1, the recharge card, is the category MapActivityTest shows.
        for (int category = 0; category < cards.length; category++) {
            activity.findViewById(cards[category]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(category, next.getIntExtra("data", -1));
        }
        // The service point card opens a separate exam point list instead of the map.
        activity.findViewById(R.id.ecard_service_point).performClick();
        assertEquals(ExamPointActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
