/*
 * Timer task that posts code 10101 to banner.handler, so the page change runs on the handler's
 * thread.
 */
package com.meltavan.xfb.pay.view;

import java.util.TimerTask;

// 定时器线程
class BannerTimerTask extends TimerTask {
    final BannerView banner;


    BannerTimerTask(BannerView banner) {
        this.banner = banner;
    }

    public void run() {
        banner.handler.sendEmptyMessage(10101);
    }
}
