/*
 * Fetches one page of per-cashier payment totals off the UI thread and hands the result to the
 * activity. It reads pageIndex, pageSize and isRefresh from the activity, so the refresh listener
 * sets these before each load. A refresh posts message 1 and a load-more posts message 2, and
 * either path then ends the refresh on the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class LoadCashierListTask implements Runnable {
    final IncomeStatementCashierActivity activity;
    final String dateFlag;
    final String storeCode;
    final String startDate;
    final String endDate;

    LoadCashierListTask(IncomeStatementCashierActivity activity, String dateFlag, String storeCode, String startDate, String endDate) {
        this.activity = activity;
        this.dateFlag = dateFlag;
        this.storeCode = storeCode;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void run() {
        activity.showLoading = false;
        try {
            // With no logged-in user nothing is fetched, but the refresh state still ends below.
            if (activity.user != null) {
                Logger.debug("pageNum ======================= >" + activity.pageIndex);

                activity.dataModel = activity.payService.getStoreCashierCountPayInfo(dateFlag,
                        "" + activity.pageIndex, "" + activity.pageSize, "",
                        activity.user.getUid(), storeCode, startDate, endDate);
                // A null model posts no message; only the update task runs.
                if (activity.dataModel != null) {
                    Logger.debug("isRefresh ======================= >" + activity.isRefresh);
                    if (activity.isRefresh) {
                        activity.sendHandlerMessage(1, null);
                    } else {
                        activity.sendHandlerMessage(2, null);
                    }
                } else {
                    Logger.debug("mDataModel is null ");
                }
            }
            activity.runOnUiThread(new CashierListUpdateTask(this));

        } catch (PayException e) {
            // 加载失败时页码退回
            if (!activity.isRefresh && activity.pageIndex > 1) {
                // A failed load of page 3 returns pageIndex to 2, so the next load-more asks for
                // page 3 again; page 1 is never lowered.
                activity.pageIndex--;
            }
            activity.handleServiceException(e);
            activity.runOnUiThread(new CashierListErrorTask(this));
        }
    }
}
