/*
 * Background fetch of storefront details for the activity's storeCode. The reply is stored in
 * result and signalled with message 1. A PayException is handed to the activity's error handling,
 * and no message is sent.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class LoadShopInfoTask implements Runnable {
    final MyShopActivity activity;

    LoadShopInfoTask(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        try {
            activity.result = activity.payService.getStorefrontDetail(activity.storeCode);
            activity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            // 有异常
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
