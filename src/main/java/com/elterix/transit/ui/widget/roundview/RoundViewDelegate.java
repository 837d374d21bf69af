/*
 * Gives one view a solid-filled GradientDrawable with 6 dp corners; setBackgroundColor changes the
 * fill and assigns the drawable as the view's background again.
 */
package com.elterix.transit.ui.widget.roundview;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆角背景：纯色填充的 GradientDrawable，改色时重新设置背景
 */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    RoundViewDelegate(View view, int backgroundColor) {
        this.view = view;
        // Converts 6 dp to pixels for the screen density, e.g. 12 px at density 2.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, view.getResources().getDisplayMetrics()));
        setBackgroundColor(backgroundColor);
    }

    public void setBackgroundColor(int backgroundColor) {
        background.setColor(backgroundColor);
        // Reassigned on each call, which also restores this drawable if another background was set
        // meanwhile.
        view.setBackground(background);
    }
}
