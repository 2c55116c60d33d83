/*
 * Each time the timer fires, posts an empty message to the handler of the banner reached through
 * the given listener.
 */
package com.meltavan.xfb.pay.view;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
    final BannerViewPageChangeListener outer;

    BannerAutoScrollTask(BannerViewPageChangeListener listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
        this.outer.banner.handler.sendEmptyMessage(10101);
    }
}
