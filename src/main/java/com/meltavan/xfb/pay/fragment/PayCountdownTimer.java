/*
 * Countdown for JDCashierFragment that does nothing on each tick and calls startQuery once the
 * full duration has passed.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.CountDownTimer;

class PayCountdownTimer extends CountDownTimer {

	final JDCashierFragment fragment;

	public PayCountdownTimer(JDCashierFragment fragment, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		fragment.startQuery();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
