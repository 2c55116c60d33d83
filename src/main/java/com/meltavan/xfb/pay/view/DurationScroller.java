/*
 * A Scroller that runs every scroll for a fixed duration, 1500 ms unless setDuration changes it,
 * whatever duration the caller passes. Both startScroll overloads forward to the five-argument
 * base version with that stored value.
 */
package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private int duration = 1500;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    // The requested duration is ignored in favour of the configured one
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Affects only scrolls started after this call.
     */
    public void setDuration(int msec) {
        this.duration = msec;
    }
}
