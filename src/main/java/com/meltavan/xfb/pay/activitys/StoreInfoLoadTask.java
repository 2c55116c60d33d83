/*
 * Background fetch of the store details: it stores the getStorefrontDetail reply for storeCode in
 * netResponse and then sends code 1, or passes a PayException to handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class StoreInfoLoadTask implements Runnable {

    final StoreInfoActivity activity;
    StoreInfoLoadTask(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.netResponse = activity.payService.getStorefrontDetail(activity.storeCode);
            activity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
