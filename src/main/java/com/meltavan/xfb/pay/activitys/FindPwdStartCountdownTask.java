/*
 * Starts a 60-second countdown shown in countdownView, attaches the activity's countdown listener
 * and disables the send-code button.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.SmsCountDownTimer;

class FindPwdStartCountdownTask implements Runnable {
    final FindPwdSendCodeTask outer;

    FindPwdStartCountdownTask(FindPwdSendCodeTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // A total of 60000 ms at 1000 ms per tick gives 60 one-second ticks.
        outer.activity.countDownTimer = new SmsCountDownTimer(
                60000L, 1000L,
                outer.activity.countdownView);
        outer.activity.countDownTimer.start();
        outer.activity.countDownTimer.setListener(outer.activity.countdownListener);
        outer.activity.sendCodeButton.setEnabled(false);
    }
}
