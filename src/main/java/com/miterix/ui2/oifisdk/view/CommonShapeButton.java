/*
 * A plain View whose background is an oval GradientDrawable with a fixed fill colour. It draws
 * nothing else.
 */
package com.miterix.ui2.oifisdk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点形状的装饰
 */
public class CommonShapeButton extends View {
    public CommonShapeButton(Context context) {
        this(context, null);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = new GradientDrawable();
        // The oval stretches to the view's bounds, so it is a circle only when width equals
        // height.
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFFFFB74D);
        setBackground(shape);
    }
}
