/*
 * Text view with white, centred text on a rounded blue background set by its delegate at
 * construction. getDelegate lets callers recolour that background.
 */
package com.elterix.transit.ui.widget.roundview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的 TextView
 */
public class RoundTextView extends AppCompatTextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, Color.parseColor("#1E88E5"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
