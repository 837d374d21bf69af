/*
 * Paged grid: item i goes to page i / (rows × columns), and items fill each page row by row. Pages
 * sit side by side, one page width apart. offset is the horizontal scroll in pixels shared by
 * layout, scrolling and page tracking. scrollHorizontallyBy keeps it between 0 and (pages − 1) ×
 * page width, and updatePage rounds it to the nearest page and tells the indicator when that page
 * changes. Scrolling is allowed only when orientation is 1.
 */
package com.elterix.transit.ui.widget.page;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页网格：每页 rows x columns 个格子，页内按行排列，页与页横向相接
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    private final int rows;
    private final int columns;
    private final int orientation;
    private final PagerIndicatorView indicatorView;
    private int offset;
    private int currentPage;

    public PagerGridLayoutManager(int rows, int columns, int orientation, @Nullable PagerIndicatorView indicatorView) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
        this.indicatorView = indicatorView;
    }

    public int getTotalPageCount() {
        int pageSize = rows * columns;
        // This is ceiling division, so rows and columns must both be above zero. For example, 10
        // items at 2 × 4 gives (10 + 7) / 8 = 2 pages.
        return (getItemCount() + pageSize - 1) / pageSize;
    }

    int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int getOffset() {
        return offset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is scrapped and laid out again on each pass, not just the visible ones.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            offset = 0;
            return;
        }
        // This clamps offset when the page count or width shrinks. For example, going from 3 pages
        // to 2 at width 1000 pulls an offset of 2000 back to 1000.
        offset = Math.min(offset, Math.max(0, (getTotalPageCount() - 1) * getPageWidth()));
        // Integer division drops the remainder, so width 1000 with 3 columns gives 333 px cells
        // and leaves 1 px unused.
        int cellWidth = getPageWidth() / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int pageSize = rows * columns;
        for (int i = 0; i < count; i++) {
            int page = i / pageSize;
            int index = i % pageSize;
            // For example, with 2 rows, 4 columns, width 1000 and no padding, item 13 is on page 1
            // at index 5. That puts it in column 1 and row 1, so left is 1250 − offset and top is
            // one cell height.
            int left = getPaddingLeft() + page * getPageWidth() + (index % columns) * cellWidth - offset;
            int top = getPaddingTop() + (index / columns) * cellHeight;
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each child is forced to exactly one cell, whatever its own layout params asked for.
            lp.width = cellWidth;
            lp.height = cellHeight;
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        updatePage();
    }

    @Override
    public boolean canScrollHorizontally() {
        // Any other orientation value leaves the grid fixed in place.
        return orientation == 1;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getTotalPageCount() - 1) * getPageWidth());
        // The edges limit how far the grid moves. For example, offset 900 with max 1000 and dx 300
        // moves only to 1000, so 100 is returned as consumed.
        int target = Math.max(0, Math.min(max, offset + dx));
        int consumed = target - offset;
        offset = target;
        // A larger offset moves the content left, so children shift by minus the consumed amount.
        offsetChildrenHorizontal(-consumed);
        updatePage();
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // This jumps to the start of the page holding the position, and the new layout pass
        // applies it. For example, position 13 at 2 × 4 is page 1, which is offset 1000 at width
        // 1000.
        offset = position / (rows * columns) * getPageWidth();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // There is no animation; this makes the same jump as scrollToPosition.
        scrollToPosition(position);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int targetX = targetPosition / (rows * columns) * getPageWidth();
        // Only the direction matters: x is −1, 0 or 1, and y is always 0.
        return new PointF(Integer.signum(targetX - offset), 0);
    }

    private void updatePage() {
        int width = getPageWidth();
        // This rounds to the nearest page. At width 1000, offset 1499 gives page 1 and 1500 gives
        // page 2. Before measuring, a width of 0 gives page 0.
        int page = width > 0 ? (offset + width / 2) / width : 0;
        // The indicator is told only about changes, and currentPage starts at 0, so page 0 is
        // never pushed at the start.
        if (page != currentPage) {
            currentPage = page;
            if (indicatorView != null) indicatorView.setCurrentPage(page);
        }
    }
}
