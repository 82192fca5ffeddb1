/*
 * Pages a list of fragments supplied by the caller, one page per list element.
 */
package com.bratanix.mdc4public.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AppFragmentPageAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public AppFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives a count of 0, so the pager asks for no page and does not reach this
        // null branch.
        return fragments == null ? null : fragments.get(position);
    }
}
