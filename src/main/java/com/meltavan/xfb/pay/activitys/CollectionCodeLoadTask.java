/*
 * Fetches one page of store organizations for the collection code screen with a blocking
 * payService call and stores it in queryResult. It then signals the activity's handler with
 * message 1 when refreshOnStart is set, else 2. Failures go to handleServiceException, and loading
 * views are closed through tasks posted with runOnUiThread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class CollectionCodeLoadTask implements Runnable {
    final CollectionCodeDetailActivity activity;

    CollectionCodeLoadTask(CollectionCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.firstLoad = false;
        try {
            activity.queryResult = activity.payService
                    .listStoreOrganizations(activity.type, activity.storeCode,
                            activity.pageIndex + "",
                            activity.pageSize + "");
            // Both CollectionCodeRefreshListener callbacks clear showLoading, so after either of
            // them this refresh-done task is skipped.
            if (activity.showLoading) {
                activity.runOnUiThread(new CollectionCodeRefreshDoneTask(this));
            }
            Logger.info("1111111111111111111111111"
                    + activity.queryResult);
            // A null result sends no message, but the finally block still runs.
            if (activity.queryResult != null) {
                Logger.info("isRefresh ======================= >"
                        + activity.refreshOnStart);
                if (activity.refreshOnStart) {
                    activity.sendHandlerMessage(1, null);
                } else {
                    activity.sendHandlerMessage(2, null);
                }
            }
        } catch (PayException e) {
            // 加载失败时页码退回
            if (!activity.refreshOnStart && activity.pageIndex > 1) {
                // Example: load-more moved pageIndex from 2 to 3; this returns it to 2, so a retry
                // asks for page 3 again.
                activity.pageIndex--;
            }
            activity.handleServiceException(e);
            // A failed pull-to-refresh or load-more stops its indicator here too, as no message
            // comes to stop it.
            activity.runOnUiThread(new CollectionCodeErrorDoneTask(this));
        } finally {
            activity.runOnUiThread(new CollectionCodeFinallyDismissTask(this));
        }
    }
}
