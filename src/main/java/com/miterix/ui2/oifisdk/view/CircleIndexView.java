/*
 * A TextView that paints a filled circle behind its text. The text is centred and white, and the
 * fill colour is fixed in the constructor.
 */
package com.miterix.ui2.oifisdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆形底色的序号
 */
public class CircleIndexView extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndexView(Context context) {
        this(context, null);
    }

    public CircleIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFE53935);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the circle fits: a 40x30 view gets radius 15,
        // centred at (20,15).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
        // Drawing the text after the circle keeps it on top.
        super.onDraw(canvas);
    }
}
