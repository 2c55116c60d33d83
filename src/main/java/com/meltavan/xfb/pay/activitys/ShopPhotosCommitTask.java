/*
 * Background job that submits the storefront application: it passes ten fields of the activity's
 * photoInfo plus storeCode to payService.applyStorefront, stores the reply in netResponse, then
 * sends code 101; a PayException goes to handleServiceException instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class ShopPhotosCommitTask implements Runnable {

    final ShopPhotosActivity activity;
    ShopPhotosCommitTask(ShopPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.netResponse = activity.payService.applyStorefront(activity.photoInfo.getRemark(),
                    activity.photoInfo.getBatchNo(),
                    activity.photoInfo.getTraceNo(),
                    activity.photoInfo.getAuthCode(),
                    activity.photoInfo.getReferenceNo(),
                    activity.photoInfo.getOrderNo(),
                    activity.photoInfo.getPayTime(),
                    activity.photoInfo.getPayAmount(),
                    activity.photoInfo.getPayType(),
                    activity.photoInfo.getPayStatus(),
                    activity.storeCode);
            // The message follows the assignment of netResponse, and on failure neither the
            // assignment nor the message happens.
            activity.sendHandlerMessage(101, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
