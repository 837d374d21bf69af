/*
 * A horizontally scrolling row: the first child fills the width, and the other children sit beyond
 * its right edge, or beyond its left edge at negative x for right swipe. Dragging scrolls the
 * whole group between closed (scrollX 0) and open (plus or minus the summed menu width). On
 * release it snaps open past half that width and closes otherwise. onInterceptTouchEvent takes the
 * gesture from the children once movement passes the touch slop, and onTouchEvent does the
 * scrolling. The static sOpened field, shared by every instance, records which menu was left open
 * so another menu's next touch can close it.
 */
package com.miterix.ui.oifisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑删除菜单：第一个子 View 是内容，占满宽度；其余子 View 是菜单，排在内容右侧(左滑)或左侧，
 * 横向拖动露出。iOS 模式下同一时刻只有一个菜单打开，打开时点别处先关闭它。
 */
public class CstSwipeDelMenu extends ViewGroup {

    /**
     * Set when a drag ends open; cleared by quickClose or detach, but only by that same menu.
     */
    private static CstSwipeDelMenu sOpened;

    private boolean mIos = true;
    private boolean mLeftSwipe = true;
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    private final int mTouchSlop;

    public CstSwipeDelMenu(Context context) {
        this(context, null);
    }

    public CstSwipeDelMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstSwipeDelMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable so super.onTouchEvent consumes ACTION_DOWN even when no child does, which
        // keeps the following MOVE and UP events coming here.
        setClickable(true);
    }

    public CstSwipeDelMenu setIos(boolean ios) {
        mIos = ios;
        return this;
    }

    public CstSwipeDelMenu setLeftSwipe(boolean leftSwipe) {
        mLeftSwipe = leftSwipe;
        return this;
    }

    /**
     * The content gets exactly the parent's width and sets the row height; a GONE content leaves
     * the height at 0. Menus get their positive layout width exactly, otherwise at most the row
     * width, and always the row height. Their widths add up to mMenuWidth, e.g. 80 + 120 = 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            int w = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    /**
     * With left swipe, menus follow the content from x = width onward; otherwise each menu goes
     * further left of 0, the first nearest the content, so widths 80 and 120 give [-80,0] and
     * [-200,-80].
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                left = child.getMeasuredWidth();
            } else if (mLeftSwipe) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                right -= child.getMeasuredWidth();
                child.layout(right, 0, right + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                // In iOS mode, a down on a different menu while one is open closes the open one
                // and takes the gesture, so the touch does not reach this row's children.
                if (mIos && sOpened != null && sOpened != this) {
                    sOpened.quickClose();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the touch slop, the drag is taken from the children and the parent is told
                // not to intercept for the rest of the gesture.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Starts the drag here too, for moves that reach this method without having passed
                // through interception.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A finger moving left gives a positive dx and a larger scrollX, which reveals the
                // right-hand menus; scrollX is clamped to [0, mMenuWidth] for left swipe and to
                // [-mMenuWidth, 0] otherwise.
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                int target = (int) (getScrollX() + dx);
                scrollTo(mLeftSwipe ? Math.max(0, Math.min(mMenuWidth, target))
                        : Math.min(0, Math.max(-mMenuWidth, target)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Opens only past half: with mMenuWidth 200, a release at 101 snaps to 200 and
                    // records this menu as sOpened, while a release at 100 closes.
                    if (Math.abs(getScrollX()) > mMenuWidth / 2) {
                        scrollTo(mLeftSwipe ? mMenuWidth : -mMenuWidth, 0);
                        sOpened = this;
                    } else {
                        quickClose();
                    }
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // Gestures that never became drags fall through to normal click handling.
        return super.onTouchEvent(ev);
    }

    /**
     * 立即关闭菜单，不做动画
     */
    public void quickClose() {
        scrollTo(0, 0);
        // Clears the shared field only when it points at this menu, so closing a different menu
        // leaves it set.
        if (sOpened == this) sOpened = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the static reference so it never points at a view that has left the window.
        if (sOpened == this) sOpened = null;
        super.onDetachedFromWindow();
    }
}
