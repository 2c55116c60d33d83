/*
 * Handler that advances BannerView by one page when it receives code 10101, the code
 * BannerTimerTask sends.
 */
package com.meltavan.xfb.pay.view;

import android.os.Handler;
import android.os.Message;

// 自动翻页
class BannerPageHandler extends Handler {
    final BannerView banner;

    BannerPageHandler(BannerView paramBannerView) {
        this.banner = paramBannerView;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 10101) {
            // currentPosition is incremented before it is applied.
            banner.currentPosition++;
            banner.viewPager.setCurrentItem(banner.currentPosition);
        }
    }
}
