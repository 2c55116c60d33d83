/*
 * Callback for text messages and progress given as two integers.
 */
package com.meltavan.xfb.pay.view;

public abstract interface StatusCallback {
    
    public abstract void onMessage(String paramString);

    public abstract void onProgress(int paramInt1, int paramInt2);
}
