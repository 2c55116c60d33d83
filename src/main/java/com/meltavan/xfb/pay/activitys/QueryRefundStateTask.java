package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

/**
 * Checks the order on the server before a refund; the reply arrives as message 11 and a "00" flag
 * goes on to the refund itself.
 */
class QueryRefundStateTask implements Runnable {
    final OrderInfoActivity orderActivity;

    QueryRefundStateTask(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void run() {
        try {
            // response is set before message 11 is sent. On PayException no 11 is sent, so the
            // refund never goes on.
            this.orderActivity.response = this.orderActivity.payService.getPayInfoDetail(this.orderActivity.orderId);
            this.orderActivity.sendHandlerMessage(11, null);
        } catch (PayException e) {
            this.orderActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
