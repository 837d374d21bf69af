/*
 * Text view that draws straight border lines along chosen edges, set from XML attributes. The
 * constructor reads width, color and a side mask, then builds the paint from them. onDraw strokes
 * one line for each selected edge, then lets the normal text drawing run.
 */
package com.elterix.transit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elterix.transit.ui.R;

public class BorderTextView extends AppCompatTextView {

    private Paint paint;

    private float borderWidth;
    private int borderColor;
    private int borderSide;
    /**
     * Each side flag sits in its own hex digit, so flags combine with OR, and ALL sets all four.
     */
    public final static int LEFT = 0x0001;//边框位于左边
    public final static int TOP = 0x0010;//边框位于上边
    public final static int RIGHT = 0x0100;//边框位于右边
    public final static int BOTTOM = 0x1000;//边框位于下边
    public final static int ALL = 0x1111;//边框位于四周

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        borderWidth = typedArray.getDimension(R.styleable.BorderTextView_borderWidth, 0);
        borderColor = typedArray.getColor(R.styleable.BorderTextView_borderColor, Color.TRANSPARENT);
        // Without a borderSide attribute every edge is drawn; the width defaults to 0 and the
        // color to transparent.
        borderSide = typedArray.getInt(R.styleable.BorderTextView_borderSide, ALL);

        typedArray.recycle();
        init();
    }

    /**
     * Must run after the attributes are read, because it copies the current color and width into
     * the paint.
     */
    private void init(){
        paint = new Paint();
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Each edge is tested by masking, so LEFT|BOTTOM (0x1001) draws only the left and bottom
        // lines.
        if ((borderSide&LEFT) == LEFT) {
            canvas.drawLine(0, 0, 0, getMeasuredHeight(), paint);
        }

        if ((borderSide&TOP) == TOP) {
            canvas.drawLine(0, 0, getMeasuredWidth(), 0, paint);
        }

        if ((borderSide&RIGHT) == RIGHT) {
            canvas.drawLine(getMeasuredWidth(), 0, getMeasuredWidth(), getMeasuredHeight(), paint);
        }

        if ((borderSide&BOTTOM) == BOTTOM) {
            canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
        }

        // The lines are drawn before the superclass draws, so the text it paints lands on top of
        // them.
        super.onDraw(canvas);
    }
}
