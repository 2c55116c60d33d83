/*
 * One-shot delay for the Alipay cashier. onTick does nothing, and when the countdown ends onFinish
 * asks the fragment to start polling the order state.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.CountDownTimer;

class AlipayCountDownTimer extends CountDownTimer {

    final AlipayCashierFragment alipayFragment;

    public AlipayCountDownTimer(AlipayCashierFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.alipayFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        alipayFragment.startPolling();
    }
}
