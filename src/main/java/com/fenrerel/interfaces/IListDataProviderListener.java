/*
 * Callback that fills one list row view with its item and position.
 */
package com.fenrerel.interfaces;

import android.view.View;

/**
 * 列表每一行的数据填充
 */
public interface IListDataProviderListener<T> {
	void onInitializeView(View view, T data, int position);
}
