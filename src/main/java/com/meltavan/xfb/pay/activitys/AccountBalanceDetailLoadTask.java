/*
 * Background fetch of one page of withdrawal records for the account balance detail screen. It
 * reads currentPage and pageSize from the activity and stores the reply in the activity's response
 * field. It then posts handler message 1 or 2, chosen by loadMoreEnabled, so the activity's
 * handler can apply the page. On a PayException the page counter may step back and the error goes
 * to handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class AccountBalanceDetailLoadTask implements Runnable {
    final AccountBalanceDetailActivity accountBalanceActivity;

    AccountBalanceDetailLoadTask(AccountBalanceDetailActivity activity) {
        this.accountBalanceActivity = activity;
    }

    @Override
    public void run() {
        // Reset at the start of every run, before the request, so it is cleared whether the fetch
        // succeeds or fails.
        this.accountBalanceActivity.refreshOnCreate = false;
        try {
            this.accountBalanceActivity.response = this.accountBalanceActivity.payService.getWithdrawRecord(this.accountBalanceActivity.currentPage, this.accountBalanceActivity.pageSize);
            // This runs on a worker thread, so hiding the loading indicator is posted with
            // runOnUiThread. It happens before the null check, so a null reply still clears it.
            if(this.accountBalanceActivity.showProgress) {
                this.accountBalanceActivity.runOnUiThread(new HideLoadingRunnable(this));
            }

            Logger.log("1111111111111111111111111" + this.accountBalanceActivity.response);
            // A null reply ends the run quietly and sends no handler message.
            if(this.accountBalanceActivity.response == null) {
                return;
            }

            Logger.log("isRefresh ======================= >" + this.accountBalanceActivity.loadMoreEnabled);
            if(this.accountBalanceActivity.loadMoreEnabled) {
                this.accountBalanceActivity.sendHandlerMessage(1, null);
                return;
            }

            this.accountBalanceActivity.sendHandlerMessage(2, null);
        }
        catch(PayException e) {
            // 加载失败时页码退回
            if(!this.accountBalanceActivity.loadMoreEnabled && this.accountBalanceActivity.currentPage > 1) {
                // The page only steps back while above 1, so it never drops below 1.
                this.accountBalanceActivity.currentPage--;
            }
            this.accountBalanceActivity.handleServiceException(e);
            if(this.accountBalanceActivity.showProgress) {
                this.accountBalanceActivity.runOnUiThread(new HideLoadingRunnable(this));
            }
        }
    }
}
