/*
 * Fetches one page of equipment details for the store with a blocking payService call and stores
 * it in payOrder. A non-null result signals message 1 when isRefresh is set, else 2. A
 * PayException signals 18 and goes to handleServiceException. Either way, the finally block posts
 * DeviceListDismissTask.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class DeviceListLoadTask implements Runnable {
    final DeviceListActivity activity;

    DeviceListLoadTask(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // isIdle is cleared at the start and never set back anywhere in this task.
        activity.isIdle = false;
        try {
            activity.payOrder = activity.payService
                    .getEquipmentDetails(activity.storeCode, activity.pageIndex + "",
                            activity.pageSize + "");
            Logger.debug("storecode++++++" + activity.storeCode);
            if (activity.payOrder != null) {
                Logger.info("isRefresh ======================= >"
                        + activity.isRefresh);
                if (activity.isRefresh) {
                    activity.sendHandlerMessage(1, null);
                } else {
                    activity.sendHandlerMessage(2, null);
                }
            }
        } catch (PayException e) {
            activity.sendHandlerMessage(18, null);
            activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            activity.runOnUiThread(new DeviceListDismissTask(this));
        }
    }
}
