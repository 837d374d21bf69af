/*
 * ListView whose adapter is created on the first onRequestSuccess. The provider takes itemRes and
 * dataListener then, so set both first. Later results replace or append rows. Item clicks map the
 * position to the adapter's item and pass the host Activity.
 */
package com.fenrerel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrerel.interfaces.IListDataProviderListener;
import com.fenrerel.interfaces.IOnItemClickListener;
import com.fenrerel.models.ListDataProvider;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

/**
 * 显示请求结果的列表: 行布局 setItemRes, 行数据 setDataListener, 点行 setOnItemClickListener
 */
public class StateListView<T> extends ListView {

	/**
	 * Only stored and returned here; defaults to DISABLED.
	 */
	private Mode mode = Mode.DISABLED;
	private int itemRes;
	private IListDataProviderListener<T> dataListener;
	private ListDataProvider<T> provider;

	public StateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 拉动刷新的方式 */
	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return mode;
	}

	public void setItemRes(int itemRes) {
		this.itemRes = itemRes;
	}

	public void setDataListener(IListDataProviderListener<T> listener) {
		this.dataListener = listener;
	}

	public void setOnItemClickListener(final IOnItemClickListener<T> listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast needs an Activity context, and the first result must have created
				// provider.
				listener.onItemClick((android.app.Activity) getContext(), provider.getItem(position), position);
			}
		});
	}

	/** refresh 为 true 时替换已显示的数据, 否则追加 */
	public void onRequestSuccess(List<T> list, boolean refresh) {
		// The first result creates the adapter with the row layout and listener set so far.
		if (provider == null) {
			provider = new ListDataProvider<T>(getContext(), itemRes, dataListener);
			setAdapter(provider);
		}
		// refresh true replaces rows; false appends them.
		provider.setData(list, !refresh);
	}
}
