/*
 * Page-change callback for BannerView: on each selected page it writes the pager index back into
 * the banner's shared fields, repaints the dots and replaces the banner's Timer and task, so
 * auto-play always counts from the latest change.
 */
package com.meltavan.xfb.pay.view;

import android.support.v4.view.ViewPager;

import java.util.Timer;

/**
 * Keeps the banner's position and indicator in step with manual paging, and restarts auto-play.
 */
class BannerViewPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerView banner;

    BannerViewPageChangeListener(BannerView view) {
        this.banner = view;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The raw pager index is stored, not the banner number; updateIndicator reduces it with a
        // modulo.
        this.banner.currentPosition = position;
        this.banner.updateIndicator(this.banner.currentPosition);
        // Restart the auto-play timer so the next slide waits a full period
        this.banner.mTimer.cancel();
        this.banner.mTimer = new Timer(true);
        // A TimerTask cannot be scheduled twice, so each restart needs a fresh task.
        this.banner.autoPlayTask = new BannerAutoScrollTask(this);
        // The first tick comes 5000 ms after the page change, then every 5000 ms.
        this.banner.mTimer.schedule(this.banner.autoPlayTask, 5000, 5000);
    }
}
