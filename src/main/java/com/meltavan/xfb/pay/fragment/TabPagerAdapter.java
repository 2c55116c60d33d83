/*
 * Supplies the trade screen's pages from a given fragment list and keeps the title bar's selected
 * tab in step when the user swipes between pages.
 */
package com.meltavan.xfb.pay.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.meltavan.xfb.pay.adapter.BaseFragmentPagerAdapter;
import com.meltavan.xfb.pay.util.Logger;

import java.util.ArrayList;

class TabPagerAdapter extends BaseFragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    final TradeFragment fragment;
    ArrayList fragments2;

    public TabPagerAdapter(final TradeFragment tradeFragment, ArrayList fragments, FragmentManager fm) {
        super(fm);
        this.fragment = tradeFragment;
        // The list is kept by reference, so later changes to it are seen by getFragment.
        this.fragments2 = fragments;
    }

    public ArrayList getFragments() {
        return fragments2;
    }

    @Override
    public Fragment getFragment(int position) {
        Logger.debug("getItem: " + position);
        return (Fragment) fragments2.get(position);
    }

    @Override
    public int getCount() {
        // Three pages are reported whatever the list's size, so the list needs at least three
        // fragments for getFragment to succeed.
        return 3;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug("onPageSelected: " + position);
        // Swipes reach the title bar only through this method; the tab click listeners set both
        // the bar and the pager themselves.
        fragment.titleBar.setSelectedTab(position);
    }
}
