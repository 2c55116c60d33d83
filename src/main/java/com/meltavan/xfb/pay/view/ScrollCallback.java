/*
 * Callback for the start, change and end of scrolling.
 */
package com.meltavan.xfb.pay.view;

public interface ScrollCallback {

    public abstract void onScrollEnd();

    public abstract void onScrollStart();

    public abstract void onScrollChanged(int paramInt);
}
