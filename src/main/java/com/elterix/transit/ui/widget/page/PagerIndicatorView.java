/*
 * Draws one dot per page in a centred row, with the current page dark and the rest light.
 * initIndicator sets the count and resets to the first page, setCurrentPage moves the highlight,
 * and both redraw.
 */
package com.elterix.transit.ui.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页圆点，一页一个，当前页高亮；只有一页时不显示
 */
public class PagerIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIndicator(int pageCount) {
        this.pageCount = pageCount;
        this.currentPage = 0;
        setVisibility(pageCount > 1 ? VISIBLE : GONE);
        invalidate();
    }

    void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes come from the height. A height of 40 gives radius 10 and dots 30 apart. With width
        // 200 and 3 pages, the first centre is at (200 - 60) / 2 = 70.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float start = (getWidth() - gap * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
