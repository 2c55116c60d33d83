/*
 * Page listener that passes each newly selected page index to PayItemView.updatePageButtons.
 * Scroll progress and scroll-state events are ignored.
 */
package com.meltavan.xfb.pay.view;

import android.support.v4.view.ViewPager;

// PageChange Listener
class PayItemPageListener
        implements ViewPager.OnPageChangeListener {
    final PayItemView payItemView;

    PayItemPageListener(PayItemView payItemView) {
        this.payItemView = payItemView;
    }

    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    public void onPageSelected(int paramInt) {
        payItemView.updatePageButtons(paramInt);
    }

    public void onPageScrollStateChanged(int paramInt) {
    }
}
