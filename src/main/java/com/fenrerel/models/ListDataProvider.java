/*
 * Adapts an in-memory list to an AdapterView. Each row inflates itemLayout unless a recycled view
 * is given, then is handed to the listener with its item and position to fill. setData either
 * replaces or appends rows and notifies the view to redraw.
 */
package com.fenrerel.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenrerel.interfaces.IListDataProviderListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器: 每行用 itemLayout, 由监听者填充数据
 */
public class ListDataProvider<T> extends BaseAdapter {

	private final LayoutInflater inflater;
	private final int itemLayout;
	private final IListDataProviderListener<T> listener;
	/**
	 * The adapter keeps its own list; setData copies entries in.
	 */
	private final List<T> data = new ArrayList<T>();

	public ListDataProvider(Context context, int itemLayout, IListDataProviderListener<T> listener) {
		this.inflater = LayoutInflater.from(context);
		this.itemLayout = itemLayout;
		this.listener = listener;
	}

	/** append 为 false 时替换原有数据 */
	public void setData(List<T> list, boolean append) {
		if (!append) {
			data.clear();
		}
		// A null list adds nothing; with append false it just empties the adapter.
		if (list != null) {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when rows are replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView still shows the previous row, so the listener must set every
		// field it uses.
		View view = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
		listener.onInitializeView(view, data.get(position), position);
		return view;
	}
}
