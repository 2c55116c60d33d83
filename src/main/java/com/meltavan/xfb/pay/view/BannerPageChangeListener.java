package com.meltavan.xfb.pay.view;

import android.support.v4.view.dt;

class BannerPageChangeListener
        implements dt {
    final BootView banner;

    BannerPageChangeListener(BootView paramBootView) {
        this.banner = paramBootView;
    }

    public void a(int paramInt1, float paramFloat, int paramInt2) {
    }

    /**
     * Stores its int argument in currentIndex; the other two callbacks are ignored.
     */
    public void ai(int paramInt) {
        banner.currentIndex = paramInt;
    }

    public void aj(int paramInt) {
    }
}
