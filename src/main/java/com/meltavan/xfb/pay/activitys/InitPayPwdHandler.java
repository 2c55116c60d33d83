/*
 * Moves the pager to switchInterval for any message it receives, including the countdown's 10101,
 * on the handler's own thread.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Handler;
import android.os.Message;

class InitPayPwdHandler extends Handler {
    final InitPayPwdActivity activity;

    InitPayPwdHandler(InitPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.viewPager.setCurrentItem(activity.switchInterval);
    }
}
