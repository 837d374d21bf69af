/*
 * Shows a three-page swipeable guide and, from a button on the last page only, opens the main
 * screen. The pager and its page-change listener are the same ViewPagerDataProvider. That provider
 * inflates welcome_page for each drawable in PAGES and calls back onViewPagerCreateView, which
 * sets the page background and shows or hides the enter button.
 */
package com.fenrerel.ecard.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.IViewPagerDataProviderListener;
import com.fenrerel.models.ViewPagerDataProvider;

import java.util.Arrays;

/**
 * 引导页: 左右翻看, 最后一页的按钮进入首页
 */
public class WelcomeActivity extends Activity implements IViewPagerDataProviderListener<Integer> {

	/**
	 * One page per drawable, in order; the last index (2 here) is the page that gets the enter
	 * button.
	 */
	private static final Integer[] PAGES = {R.drawable.welcome_page1, R.drawable.welcome_page2, R.drawable.welcome_page3};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		ViewPager pager = (ViewPager) findViewById(R.id._view_pager);
		// This activity is the provider's listener, so each built page comes back to
		// onViewPagerCreateView with its drawable id as data.
		ViewPagerDataProvider<Integer> provider = new ViewPagerDataProvider<Integer>(getLayoutInflater(), R.layout.welcome_page, this);
		pager.setAdapter(provider);
		pager.addOnPageChangeListener(provider);
		// The adapter starts empty; setData fills it and notifies the pager, which then builds its
		// first pages.
		provider.setData(Arrays.asList(PAGES));
	}

	@Override
	public void onViewPagerCreateView(View view, int position, Integer data) {
		view.setBackgroundResource(data);
		View enter = view.findViewById(R.id._id_ok);
		// With three pages only position 2 matches; every page is a fresh inflate, so both
		// branches set visibility explicitly.
		if (position == PAGES.length - 1) {
			enter.setVisibility(View.VISIBLE);
			enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(WelcomeActivity.this, GatherPageActivity.class));
					// Finishing here keeps back from returning to the guide after entering.
					finish();
				}
			});
		} else {
			enter.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewPagerDestroyView(View view, int position) {
	}

	@Override
	public void onViewPagerPageSelect(View view, int position, Integer data) {
	}
}
