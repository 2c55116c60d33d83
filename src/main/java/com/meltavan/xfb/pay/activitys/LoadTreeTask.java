/*
 * Background load of merchants for the activity's merchantPage and merchantPageSize. A non-null
 * reply is sent to the activity's handler as message 200, with the reply attached.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.ApiResponse;

class LoadTreeTask implements Runnable {
    final MerchantThreeActivity activity;

    LoadTreeTask(MerchantThreeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {

        try {
            final ApiResponse payOrder = activity.payService
                    .listThreeMerchant(activity.merchantPage, activity.merchantPageSize);
            if (payOrder != null) {
                activity.sendHandlerMessage(200, payOrder);
            }

        } catch (PayException e) {
            e.printStackTrace();
            activity.handleServiceException(e);
        } finally {
            // This sits in finally, so the loading dialog is closed alike after a reply, a null
            // reply or a PayException.
            activity.runOnUiThread(new DismissLoadingRunnable(this));
        }
    }
}
