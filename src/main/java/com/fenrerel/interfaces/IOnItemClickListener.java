/*
 * Callback for a tapped row, given the host activity, item and position.
 */
package com.fenrerel.interfaces;

import android.app.Activity;

public interface IOnItemClickListener<T> {
	void onItemClick(Activity activity, T data, int position);
}
