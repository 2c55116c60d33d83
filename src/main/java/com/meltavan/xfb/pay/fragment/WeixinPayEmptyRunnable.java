/*
 * Runnable whose run method does nothing; it only keeps a reference to the fragment.
 */
package com.meltavan.xfb.pay.fragment;

class WeixinPayEmptyRunnable implements Runnable {
    final WeixinPayFragment weixinPayFragment;

    WeixinPayEmptyRunnable(WeixinPayFragment fragment) {
        this.weixinPayFragment = fragment;
    }

    @Override
    public void run() {

    }
}
