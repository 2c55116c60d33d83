/*
 * Delay before the upgraded Alipay cashier queries its order. When the countdown ends it starts
 * the query, unless the fragment no longer has a host activity; in that case the timer cancels
 * itself.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.CountDownTimer;

class AlipayUpgradCountDownTimer extends CountDownTimer {

    final AlipayUpgradCashierFragment alipayUpgradFragment;

    public AlipayUpgradCountDownTimer(AlipayUpgradCashierFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.alipayUpgradFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (alipayUpgradFragment.getHostActivity() == null) {
            cancel();
        } else {
            alipayUpgradFragment.startQuery();
        }
    }
}
