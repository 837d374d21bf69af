/*
 * Toolbar styled for this UI: it recolours the title and right-hand text white, uses the return
 * icon as the left button and hides the dividing line.
 */
package com.miterix.ui2.oifisdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.miterix.ui2.R;

public class OifiToolBar extends MyToolBar {

    public OifiToolBar(Context context) {
        this(context, null);
    }

    public OifiToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OifiToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpStyle();
    }

    /**
     * This runs after super has built the toolbar, because the calls below need its title, right
     * text and button.
     */
    private void setUpStyle() {
        getTitleObject().setTextColor(Color.WHITE);
        getRightTextView().setTextColor(Color.WHITE);
        setLeftBtnRes(R.mipmap.comm_toolbar_return);

        setDividingLineVisibility(GONE);
    }
}
