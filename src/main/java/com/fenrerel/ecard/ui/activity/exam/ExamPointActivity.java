package com.fenrerel.ecard.ui.activity.exam;

import com.fenrerel.ecard.ui.activity.MapActivity;

/**
 * The points where a card's annual exam is done, on the map and in a list.
 */
public class ExamPointActivity extends MapActivity {
	public static final int CATEGORY_EXAM = 4;

	@Override
	protected int getCategory() {
		return CATEGORY_EXAM;
	}
}
