/*
 * Stores the withdraw-record result in tradeQuery. A PayException leaves the field unchanged and
 * goes to handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

/**
 * Background task that loads trades for the balance screen, calling getWithdrawRecord with arguments 1
 * and 3.
 */
class AccountBalanceTradeLoadTask implements Runnable {
    final AccountBalanceActivity activity;

    AccountBalanceTradeLoadTask(AccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // getWithdrawRecord takes currentPage then pageSize in AccountBalanceDetailLoadTask,
            // so this reads page 1 with 3 records.
            activity.tradeQuery = activity.payService.getWithdrawRecord(1, 3);
            // A null result sends no message, so the screen stays unchanged.
            if (activity.tradeQuery != null) {
                activity.sendHandlerMessage(1, null);

            }
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
