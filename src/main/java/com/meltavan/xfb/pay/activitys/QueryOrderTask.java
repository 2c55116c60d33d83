/*
 * Requests a refund for the order through payService.refund with the activity's payChannel and
 * refundableAmount. It stores the reply in the shared response field and signals the handler with
 * message 1; a PayException goes to handleServiceException and sends no message.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class QueryOrderTask implements Runnable {
    final OrderInfoActivity orderActivity;

    QueryOrderTask(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void run() {
        try {
            this.orderActivity.response = this.orderActivity.payService.refund(this.orderActivity.orderId, this.orderActivity.payChannel, this.orderActivity.refundableAmount);
            this.orderActivity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            this.orderActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
