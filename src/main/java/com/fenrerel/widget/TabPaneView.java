/*
 * Adds a listener hook to TabGroup: each switch that TabGroup reports through onSwitch is passed
 * on with the shown pane, its index and whether that pane is shown for the first time.
 */
package com.fenrerel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtanix.widget.TabGroup;

/**
 * 标签页, 切换时通知监听者 (布局同 TabGroup)
 */
public class TabPaneView extends TabGroup {

	public interface OnTabPaneViewSwitchListener {
		void onTabPaneViewSwitch(View pane, int index, boolean firstSwitch);
	}

	private OnTabPaneViewSwitchListener listener;

	public TabPaneView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(OnTabPaneViewSwitchListener listener) {
		this.listener = listener;
	}

	public void setCurrent(int index) {
		setCurrentIndex(index);
	}

	@Override
	protected void onSwitch(View pane, int index, boolean first) {
		// With no listener set, switches still happen but nobody is told.
		if (listener != null) {
			listener.onTabPaneViewSwitch(pane, index, first);
		}
	}
}
