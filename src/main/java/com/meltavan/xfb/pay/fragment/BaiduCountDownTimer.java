/*
 * Countdown for the Baidu cashier whose only effect is calling startQuery when it ends. Unlike the
 * Weixin timer, it does not check for a host activity first.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.CountDownTimer;

class BaiduCountDownTimer extends CountDownTimer {

    final BaiduCashierFragment baiduFragment;

    public BaiduCountDownTimer(BaiduCashierFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.baiduFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        baiduFragment.startQuery();

    }
}
