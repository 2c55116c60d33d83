package com.meltavan.xfb.pay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment pager whose subclasses only say which fragment sits at each position.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for a position. Subclasses
     * must handle every position below getCount.
     */
    public abstract Fragment getFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
}
