/*
 * LinearLayout with a rounded, light grey filled background installed by its delegate; getDelegate
 * lets callers recolour it later.
 */
package com.elterix.transit.ui.widget.roundview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角背景的 LinearLayout
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        // Routes to the two-argument constructor so the delegate is always created.
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, Color.parseColor("#F5F5F5"));
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
