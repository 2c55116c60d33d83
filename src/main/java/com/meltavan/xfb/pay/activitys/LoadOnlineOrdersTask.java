/*
 * Background load of one page of online orders for the logged-in merchant. The reply is stored in
 * response, and the activity is signalled with message 1 or 2 depending on hasMore. A failure
 * rolls pageIndex back. In every case the finally block posts a done step to the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class LoadOnlineOrdersTask implements Runnable {
    final OnlineOrderActivity activity;

    LoadOnlineOrdersTask(OnlineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.needReload = false;
        try {
            // With no userInfo nothing is requested and no message is sent, though the finally
            // block still runs.
            if (activity.userInfo != null) {

                activity.response = activity.payService.getOnlineOrderList("" + activity.pageIndex
                                , "" + activity.pageSize, activity.orderType,
                        activity.userInfo.getMerId());
                if (activity.response != null) {
                    Logger.debug("isRefresh ======================= >" + activity.hasMore);
                    // hasMore true sends 1 and false sends 2; a null response sends neither.
                    if (activity.hasMore) {
                        activity.sendHandlerMessage(1, null);
                    } else {
                        activity.sendHandlerMessage(2, null);
                    }
                }
            }

        } catch (PayException e) {
            // 加载失败时页码退回
            if (!activity.hasMore && activity.pageIndex > 1) {
                // This runs only when hasMore is false and pageIndex is above 1. For example, a
                // failed page 4 goes back to 3.
                activity.pageIndex--;
            }
            // Error code 22 is passed on as handler message 22; any other code goes to
            // handleServiceException.
            if (e.getErrorCode() == 22) {
                activity.sendHandlerMessage(e.getErrorCode(), null);
            } else {
                activity.handleServiceException(e);
            }
        } finally {
            activity.runOnUiThread(new OnlineOrderDoneRunnable(this));
        }
    }
}
