/*
 * Callback for an operation's start, string result and finish.
 */
package com.meltavan.xfb.pay.view;

public abstract interface ResultCallback {
    
    public abstract void onFinish();

    public abstract void onResult(String paramString);

    public abstract void onStart();
}
