/*
 * Sends a withdrawal for the given amount and card, then chooses a UI step from the numeric
 * response flag. Each step is posted to the activity: 0 leads to WithdrawSuccessRunnable, 11 to
 * WithdrawPendingRunnable, and everything else to WithdrawFailRunnable. When the response is null,
 * nothing is posted. PayException goes to the activity's handler.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

/**
 * 提现接口调用
 *
 */
class WithdrawRequestTask implements Runnable {
    final WithdrawActivity activity;
    final String money;
    final String cardNo;


    WithdrawRequestTask(WithdrawActivity activity, String money, String cardNo) {

        this.activity = activity;
        this.money = money;
        this.cardNo = cardNo;
    }

    @Override
    public void run() {
        try {
            activity.response = activity.payService.withdraw(money, cardNo);
            if (activity.response != null) {
                String flag = activity.response.getFlag();
                Logger.debug("flag=" + flag);
                // A flag that is not numeric, or a numeric flag other than 0, 10 and 11, is
                // posted as a failure.
                switch (parseFlag(flag)) {
                    // "0" and "00" both parse to 0, so either counts as success.
                    case 0:
                        activity.post(new WithdrawSuccessRunnable(this));
                        break;
                    case 10:
                        activity.post(new WithdrawFailRunnable(this, flag));
                        break;
                    case 11:
                        activity.post(new WithdrawPendingRunnable(this, flag));
                        break;
                    default:
                        activity.post(new WithdrawFailRunnable(this, flag));
                        break;
                }
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
        }
    }

    /**
     * Returns -1 for any flag Integer.parseInt rejects, null included, so such a flag falls to the
     * default branch; for example "abc" becomes -1.
     */
    private static int parseFlag(String flag) {
        try {
            return Integer.parseInt(flag);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
