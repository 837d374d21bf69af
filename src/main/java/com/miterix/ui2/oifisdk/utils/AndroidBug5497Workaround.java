/*
 * Watches the activity's first content child with a global layout listener. Whenever the visible
 * window height changes, it sets that child's height to the visible height or back to
 * match-parent. The helper object has no other owner than the listener it registers, which keeps
 * it alive as long as the view tree does.
 */
package com.miterix.ui2.oifisdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时，把内容高度缩到可见区域，避免输入框被遮挡
 */
public class AndroidBug5497Workaround {

    /**
     * Call after setContentView, since the content frame's first child must already exist; with no
     * child, nothing is registered. Each call adds another listener.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private int mUsableHeightPrevious;
    private final FrameLayout.LayoutParams mFrameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mFrameLayoutParams = mChildOfContent == null ? null
                : (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which shrinks while a keyboard covers part of the
        // window.
        int usableHeightNow = r.bottom - r.top;
        // Skips repeats of the same height and non-positive heights, so the layout is requested
        // only on a real change.
        if (usableHeightNow != mUsableHeightPrevious && usableHeightNow > 0) {
            int sansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = sansKeyboard - usableHeightNow;
            // A gap of more than a quarter of the root height counts as a covering keyboard. With
            // a 2000 px root and 1200 px visible, the gap of 800 exceeds 500, so the height
            // becomes 1200. With 1900 px visible, the gap of 100 does not, so the height returns
            // to MATCH_PARENT.
            mFrameLayoutParams.height = heightDifference > sansKeyboard / 4
                    ? sansKeyboard - heightDifference : ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
