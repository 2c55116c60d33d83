/*
 * Loads one page of store organizations for the cashier list and signals handler message 1 on a
 * first load or 2 for a further page. On failure it rolls the page number back, sends message 18
 * and hands the error to the activity; afterwards the loading dialog is always dismissed on the UI
 * thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class CashierListRefreshRunnable implements Runnable {
    final CashierListActivity activity;

    CashierListRefreshRunnable(CashierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is cleared before the request, so it is reset even when the call fails.
        activity.needRefresh = false;
        try {
            // Page and page size are sent as strings, so page 2 with size 10 goes out as "2" and
            // "10".
            activity.response = activity.payService.listStoreOrganizations("'2','3'", activity.storeCode, activity.page + "", activity.pageSize + "");
            // A null response sends no message, but the finally block still dismisses the loading
            // dialog.
            if (activity.response != null) {
                Logger.info("isRefresh ======================= >" + activity.firstLoad);
                if (activity.firstLoad) {
                    activity.sendHandlerMessage(1, null);
                } else {
                    activity.sendHandlerMessage(2, null);
                }
            }
        } catch (PayException e) {
            // 加载失败时页码退回
            if (!activity.firstLoad && activity.page > 1) {
                activity.page--;
            }
            activity.sendHandlerMessage(18, null);
            activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            activity.runOnUiThread(new RefreshDoneRunnable(this));
        }
    }
}
