/*
 * Requests a verification code for mPhoneNum. A non-null reply sends message 25 and posts
 * FindPwdStartCountdownTask to the UI thread. On a PayException, only handleServiceException runs
 * and no countdown starts.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class FindPwdSendCodeTask implements Runnable {
    final FindPwdActivity activity;

    FindPwdSendCodeTask(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.payOrder = activity.payService
                    .sendVerifyCode(activity.mPhoneNum);
            if (activity.payOrder != null) {
                activity.sendHandlerMessage(25, null);
                activity.runOnUiThread(new FindPwdStartCountdownTask(this));
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
        }
    }
}
