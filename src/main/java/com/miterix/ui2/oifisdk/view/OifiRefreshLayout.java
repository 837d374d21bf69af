/*
 * A swipe-to-refresh layout that gives itself the layout_srl id and a single-color spinner when
 * constructed. It can also show its spinner as soon as it is first laid out.
 */
package com.miterix.ui2.oifisdk.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.miterix.ui2.R;

public class OifiRefreshLayout extends SwipeRefreshLayout {
    private static final String TAG = "MyRefreshLayout";
    public OifiRefreshLayout(Context context) {
        super(context);
        initView();
    }

    public OifiRefreshLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    private void initView() {
        setId(R.id.layout_srl);
        setColorSchemeResources(R.color.sdx_red);
    }

    /**
     * Defers setRefreshing(true) until the first global layout pass, then removes the listener so
     * this happens only once. Showing the spinner this way does not call the refresh listener.
     */
    public void forceShowIcon(){
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setRefreshing(true);
            }
        });
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener){
        super.setOnRefreshListener(listener);
    }
}
