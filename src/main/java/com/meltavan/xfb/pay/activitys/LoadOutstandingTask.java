/*
 * Loads one page of unsettled amounts for the merchant, using the activity's pageSize and
 * pageIndex, and stores it in result. It then signals the handler and posts a completion runnable
 * to the UI thread. On PayException it steps the page back for load-more requests, reports the
 * error and posts LoadErrorRunnable instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class LoadOutstandingTask implements Runnable {
    final OutstandingAmountActivity outstandingActivity;

    LoadOutstandingTask(OutstandingAmountActivity outstandingAmountActivity) {
        this.outstandingActivity = outstandingAmountActivity;
    }

    @Override
    public void run() {
        // Cleared before the request is sent, so the flag is already false on both the success and
        // the failure path.
        this.outstandingActivity.refreshing = false;
        try {
            Logger.debug("pageNum ======================= >" + this.outstandingActivity.pageIndex);
            this.outstandingActivity.result = this.outstandingActivity.payService.getUnsettlementAmount(this.outstandingActivity.pageSize, this.outstandingActivity.pageIndex, this.outstandingActivity.merchantInfo.getMerId());
            // A null result sends no handler message, but OutstandingRefreshDoneRunnable is still
            // posted below.
            if (this.outstandingActivity.result != null) {
                Logger.debug("isRefresh ======================= >" + this.outstandingActivity.firstLoad);
                // OutstandingRefreshListener sets firstLoad true for pull-to-refresh and false for
                // load-more, so the handler receives 1 after a refresh and 2 after a load-more.
                if (this.outstandingActivity.firstLoad) {
                    this.outstandingActivity.sendHandlerMessage(1, null);
                } else {
                    this.outstandingActivity.sendHandlerMessage(2, null);
                }
            }
            this.outstandingActivity.runOnUiThread(new OutstandingRefreshDoneRunnable(this));
        } catch (PayException e) {
            // 加载失败时页码退回
            if (!this.outstandingActivity.firstLoad && this.outstandingActivity.pageIndex > 1) {
                this.outstandingActivity.pageIndex--;
            }
            this.outstandingActivity.handleServiceException(e);
            // pageIndex is taken back above, so after a failed load-more the next one asks for
            // the same page again.
            this.outstandingActivity.runOnUiThread(new LoadErrorRunnable(this));
        }
    }
}
