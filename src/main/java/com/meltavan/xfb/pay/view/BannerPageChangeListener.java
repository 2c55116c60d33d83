/*
 * Page-change listener that copies each selected page index into BootView.currentIndex.
 * BannerHandler then advances from the page the user actually reached.
 */
package com.meltavan.xfb.pay.view;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final BootView banner;

    BannerPageChangeListener(BootView paramBootView) {
        this.banner = paramBootView;
    }

    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    public void onPageSelected(int paramInt) {
        banner.currentIndex = paramInt;
    }

    public void onPageScrollStateChanged(int paramInt) {
    }
}
