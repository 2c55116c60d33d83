/*
 * Handler that moves BootView's pager forward by one page each time it receives message code
 * 10101.
 */
package com.meltavan.xfb.pay.view;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BootView banner;

    BannerHandler(BootView paramBootView) {
        this.banner = paramBootView;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 10101) {
            // The page index is incremented before it is applied, so the pager moves to the page
            // after the current one.
            banner.currentIndex++;
            banner.viewPager.setCurrentItem(banner.currentIndex);
        }
    }
}
