/*
 * Vertical tab layout: child 0 must be a ViewGroup of tab views, and child i + 1 is the pane for
 * tab i. onFinishInflate wires tab clicks to setCurrentIndex and shows the first pane;
 * setCurrentIndex selects the tab, shows its pane, hides the rest and calls onSwitch, tracking in
 * shown which tabs were visited.
 */
package com.ixtanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 标签页: 第一个子 View 是标签栏 (每个子 View 一个标签), 其后的子 View 依次是各标签的内容.
 * 点标签或 setCurrentIndex 显示对应的内容.
 */
public class TabGroup extends LinearLayout {

	private int current = -1;
	private boolean[] shown;

	public TabGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ViewGroup tabs = (ViewGroup) getChildAt(0);
		shown = new boolean[tabs.getChildCount()];
		for (int i = 0; i < tabs.getChildCount(); i++) {
			final int index = i;
			tabs.getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentIndex(index);
				}
			});
		}
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == 1 ? VISIBLE : GONE);
		}
		if (tabs.getChildCount() > 0) {
			// 未指定序号时显示第一个标签; 它的 onSwitch 留给第一次 setCurrentIndex
			current = 0;
			tabs.getChildAt(0).setSelected(true);
		}
	}

	public int getCurrentIndex() {
		return current;
	}

	/** 超出标签数的序号不改变当前标签 */
	public void setCurrentIndex(int index) {
		ViewGroup tabs = (ViewGroup) getChildAt(0);
		if (index < 0 || index >= tabs.getChildCount()) {
			return;
		}
		current = index;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == index);
			View pane = getChildAt(i + 1);
			if (pane != null) {
				pane.setVisibility(i == index ? VISIBLE : GONE);
			}
		}
		// first is true only on the first visit, e.g. setCurrentIndex(2) twice gives true then
		// false; reselecting the current tab still calls onSwitch.
		boolean first = !shown[index];
		shown[index] = true;
		// pane is null when there are fewer panes than tabs.
		onSwitch(getChildAt(index + 1), index, first);
	}

	/** 切换到 index 后调用, first 表示第一次显示它 */
	protected void onSwitch(View pane, int index, boolean first) {
	}
}
