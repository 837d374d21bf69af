/*
 * Serves a caller-supplied list of fragments to a ViewPager, with one page per list entry, in list
 * order.
 */
package com.miterix.ui2.oifisdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OifiCommonVpAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragments;

    public OifiCommonVpAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so later changes to it change the pages this
        // adapter reports.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager shows nothing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
