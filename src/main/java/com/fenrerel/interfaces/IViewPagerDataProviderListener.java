/*
 * Page callbacks: a page view built for its item, removed, or selected.
 */
package com.fenrerel.interfaces;

import android.view.View;

public interface IViewPagerDataProviderListener<T> {
	void onViewPagerDestroyView(View view, int position);

	void onViewPagerCreateView(View view, int position, T data);

	void onViewPagerPageSelect(View view, int position, T data);
}
