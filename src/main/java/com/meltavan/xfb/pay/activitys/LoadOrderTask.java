/*
 * Loads the order's collection record into the activity's response field, then signals the
 * activity's handler with message 2.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class LoadOrderTask implements Runnable {
    final OrderInfoActivity orderActivity;

    LoadOrderTask(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void run() {
        try {
            this.orderActivity.response = this.orderActivity.payService.getCollectionRecord(this.orderActivity.orderId);
            // CheckInvoiceTask and QueryOrderTask also write response, so the handler relies on
            // the message number to know which call filled it.
            this.orderActivity.sendHandlerMessage(2, null);
        } catch (PayException e) {
            this.orderActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
