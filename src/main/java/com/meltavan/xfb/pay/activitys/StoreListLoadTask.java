/*
 * Background page load for the store list: it requests page pageIndex of size pageSize and sends
 * code 1 for a refresh or code 2 for a load-more. On a PayException it rolls back the page and
 * reports the error, and the loading-dialog dismissal is posted to the UI thread in every case.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class StoreListLoadTask implements Runnable {

    final StoreListActivity activity;

    StoreListLoadTask(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading = false;
        try {
            activity.netResponse = activity.payService.listStorefront(activity.pageIndex + "", activity.pageSize + "");
            // When needsReload is set, stopListLoading is posted right after the reply arrives,
            // before any handler message.
            if (activity.needsReload) {
                activity.runOnUiThread(new StoreListRefreshUiTask(this));
            }
            Logger.debug("1111111111111111111111111" + activity.netResponse);
            // A null reply sends no message.
            if (null != activity.netResponse) {
                Logger.debug("isRefresh ======================= >" + activity.isRefresh);
                if (activity.isRefresh) {
                    activity.sendHandlerMessage(1, null);
                } else {
                    activity.sendHandlerMessage(2, null);
                }
            }
        } catch (PayException e) {
            // 加载失败时页码退回
            if (!activity.isRefresh && activity.pageIndex > 1) {
                // For example, load-more from page 2 has already raised pageIndex to 3 in
                // onLoadMore; a failure brings it back to 2, while refreshes and page 1 stay as
                // they are.
                activity.pageIndex--;
            }
            activity.handleServiceException(e);
            if (activity.needsReload) {
                activity.runOnUiThread(new StoreListFailureUiTask(this));
            }
        } finally {
            activity.runOnUiThread(new StoreListDismissLoadingTask(this));
        }
    }
}
