/*
 * Delay for the Weixin cashier. When it ends, polling starts if the fragment still has a host
 * activity; otherwise the timer cancels itself so nothing touches a detached fragment.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.CountDownTimer;

class WeixinCountDownTimer extends CountDownTimer {

    final WeixinCashierFragment cashierFragment;

    public WeixinCountDownTimer(WeixinCashierFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.cashierFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (cashierFragment.getHostActivity() == null) {
            cancel();
        } else {
            cashierFragment.startPolling();
        }
    }
}
