package com.fenrerel.ecard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrerel.ecard.R;
import com.fenrerel.ecard.ui.activity.exam.ExamPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutletsActivityTest {

    @Test
    public void cardsOpenTheMapOfTheirCategoryAndTheExamPoints() {
        OutletsActivity activity = Robolectric.buildActivity(OutletsActivity.class).setup().get();
        int[] cards = {R.id.ecard_info_purch, R.id.ecard_info_recharge, R.id.ecard_info_consume, R.id.ecard_info_service};
        for (int category = 0; category < cards.length; category++) {
            activity.findViewById(cards[category]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(category, next.getIntExtra("data", -1));
        }
        activity.findViewById(R.id.ecard_service_point).performClick();
        assertEquals(ExamPointActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
