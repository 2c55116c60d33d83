/*
 * Asks payService whether the entered phone number exists and stores the reply in payOrder. A
 * non-null reply sends handler message 24, a null reply sends nothing, and a PayException goes to
 * handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class FindPwdCheckPhoneTask implements Runnable {
    final FindPwdActivity activity;

    FindPwdCheckPhoneTask(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.payOrder = activity.payService
                    .checkPhoneExists(activity.mPhoneNum);
            if (activity.payOrder != null) {
                activity.sendHandlerMessage(24, null);
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
        }
    }
}
