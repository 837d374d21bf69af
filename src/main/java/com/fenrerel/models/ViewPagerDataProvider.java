/*
 * Adapts a list to a ViewPager and also listens for page changes. Each page inflates layout, is
 * stored in views by position, filled by the listener, then added to the pager. destroyItem
 * removes it and clears its slot. onPageSelected passes the selected page's view, or null when
 * that page isn't built.
 */
package com.fenrerel.models;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrerel.interfaces.IViewPagerDataProviderListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器: 每页用 layout, 由监听者填充数据; 也监听翻页
 */
public class ViewPagerDataProvider<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

	private LayoutInflater inflater;
	private final int layout;
	private IViewPagerDataProviderListener<T> listener;
	private final List<T> data = new ArrayList<T>();
	/**
	 * One slot per item, null until that page is instantiated.
	 */
	private final List<View> views = new ArrayList<View>();

	public ViewPagerDataProvider(LayoutInflater inflater, int layout, IViewPagerDataProviderListener<T> listener) {
		this.inflater = inflater;
		this.layout = layout;
		this.listener = listener;
	}

	public void setData(List<T> list) {
		data.clear();
		views.clear();
		if (list != null) {
			data.addAll(list);
		}
		// Pre-filling with nulls gives instantiateItem a slot to set; views.set on an empty list
		// would throw IndexOutOfBoundsException.
		for (int i = 0; i < data.size(); i++) {
			views.add(null);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
		// pages show the new data after setData.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(layout, container, false);
		views.set(position, view);
		// The listener fills the view before it is attached to the container.
		listener.onViewPagerCreateView(view, position, data.get(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		// setData or destroy may have shortened views before the pager removes an old page, so the
		// slot is cleared only if it still exists.
		if (position < views.size()) {
			views.set(position, null);
		}
		// The listener is null after destroy().
		if (listener != null) {
			listener.onViewPagerDestroyView(view, position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Guards against a selection index beyond the current data, e.g. after setData with fewer
		// items.
		if (listener != null && position < data.size()) {
			listener.onViewPagerPageSelect(views.get(position), position, data.get(position));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** 释放监听者和数据 */
	public void destroy() {
		listener = null;
		inflater = null;
		data.clear();
		views.clear();
	}
}
