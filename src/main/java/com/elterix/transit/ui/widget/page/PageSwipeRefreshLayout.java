/*
 * Stops the refresh layout from taking over horizontal gestures, such as paging a grid. A move
 * that passes the touch slop and is wider than it is tall marks the gesture as horizontal. From
 * then on, every move returns false so the child keeps the drag. DOWN records the start point, and
 * any other action clears the mark.
 */
package com.elterix.transit.ui.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向滑动（翻页）时不触发下拉刷新
 */
public class PageSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragHorizontal;

    public PageSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is this device's scaled minimum distance in pixels before a move counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal, the gesture stays horizontal until it ends, so a
                // pull-to-refresh cannot start partway through it.
                if (dragHorizontal) return false;
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16, dx 20 and dy 10 mark the gesture horizontal. dx 20 and dy 25
                // go on to the refresh layout's own checks.
                if (dx > touchSlop && dx > dy) {
                    dragHorizontal = true;
                    return false;
                }
                break;
            default:
                // UP, CANCEL and any other action reset the mark for the next gesture.
                dragHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
