/*
 * Sets each RecyclerView item's offsets from two fixed sizes, applied the same way to every item.
 */
package com.miterix.ui.oifisdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：左右各 horizontal，项与项之间 vertical
 */
public class OifiuiSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;

    public OifiuiSpacesItemDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHorizontal;
        outRect.right = mHorizontal;
        outRect.bottom = mVertical;
        // Only position 0 gets a top offset; later items already sit below the previous item's
        // bottom gap, so gaps never double. With vertical 8, the first item has 8 above it and
        // each pair of items has 8 between them.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mVertical;
        }
    }
}
