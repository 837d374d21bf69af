/*
 * Snaps a PagerGridLayoutManager to whole pages. After a fling, findTargetSnapPosition picks the
 * page, starts the smooth scroll itself and reports no position. calculateDistanceToFinalSnap
 * rounds the current offset to the nearest page when the scroll settles. Both methods cast the
 * layout manager, so this helper works only with PagerGridLayoutManager.
 */
package com.elterix.transit.ui.widget.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 手指抬起后停在整页上
 */
public class PagerGridSnapHelper extends SnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Kept because findTargetSnapPosition scrolls the view directly, not through an adapter
        // position.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int width = manager.getPageWidth();
        // Rounds to the nearest page: width 1000 and offset 1600 give (1600 + 500) / 1000 = 2, so
        // the result is 400 px forward.
        int page = width > 0 ? (manager.getOffset() + width / 2) / width : 0;
        return new int[]{page * width - manager.getOffset(), 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getChildCount() > 0 ? layoutManager.getChildAt(0) : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int width = manager.getPageWidth();
        if (width <= 0 || recyclerView == null) return RecyclerView.NO_POSITION;
        // A positive velocityX moves to the page after the one the offset falls in; otherwise it
        // goes back to that page. For example, width 1000, offset 1600 and a rightward fling give
        // page 2, which is then clamped to the valid pages.
        int page = manager.getOffset() / width + (velocityX > 0 ? 1 : 0);
        page = Math.max(0, Math.min(manager.getTotalPageCount() - 1, page));
        recyclerView.smoothScrollBy(page * width - manager.getOffset(), 0);
        // The scroll is already started above, so no adapter position is reported.
        return RecyclerView.NO_POSITION;
    }
}
