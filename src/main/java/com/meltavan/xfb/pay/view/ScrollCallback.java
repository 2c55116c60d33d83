package com.meltavan.xfb.pay.view;

/**
 * Notifications for load start, load end and position changes.
 */
public interface ScrollCallback {

    public abstract void onLoadEnd();

    public abstract void onLoadStart();

    public abstract void onPositionChanged(int paramInt);
}
