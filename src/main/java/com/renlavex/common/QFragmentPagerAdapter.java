/*
 * Pages a fixed list of fragments in a ViewPager, with optional titles that a TabLayout reads by
 * position.
 */
package com.renlavex.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments, with the page titles a TabLayout shows (matched by position).
 */
public class QFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    /**
     * May stay null, which gives every page a null title; when set, it needs an entry for every
     * fragment position.
     */
    private List<String> titles;

    public QFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached yet for the position,
        // so the listed instances are reused.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }
}
