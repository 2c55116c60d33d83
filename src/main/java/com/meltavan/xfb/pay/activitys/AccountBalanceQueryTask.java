/*
 * Fetches the merchant balance into balanceQuery on the worker thread. After a PayException the
 * field keeps its old value, and handleServiceException reports the error.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class AccountBalanceQueryTask implements Runnable {
    final AccountBalanceActivity activity;

    AccountBalanceQueryTask(AccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Queries the merchant balance. Message 2 is sent only when the call succeeds.
        try {
            // 商户余额查询
            activity.balanceQuery = activity.payService
                    .getAccountBalance();

            activity.sendHandlerMessage(2, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
