package com.meltavan.xfb.pay.fragment;

import android.os.CountDownTimer;

/**
 * When the countdown ends, polling restarts; ticks do nothing.
 */
class QQPayCountDownTimer extends CountDownTimer {
    final QQPayFragment fragment;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {#start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public QQPayCountDownTimer(QQPayFragment fragment, long millisInFuture, long countDownInterval) {
        // Both values are in milliseconds, e.g. 60000 and 1000 give one minute with a tick each
        // second.
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        fragment.startPolling();
    }
}
