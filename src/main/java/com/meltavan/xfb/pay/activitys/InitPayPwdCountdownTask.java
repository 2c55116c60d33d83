/*
 * Timer step for the intro pager: it bumps switchInterval off the UI thread and asks the handler
 * to show that page.
 */
package com.meltavan.xfb.pay.activitys;

import java.util.TimerTask;

class InitPayPwdCountdownTask extends TimerTask {
    final InitPayPwdActivity activity;

    InitPayPwdCountdownTask(InitPayPwdActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchInterval++;
        activity.mHandler.sendEmptyMessage(10101);
    }
}
