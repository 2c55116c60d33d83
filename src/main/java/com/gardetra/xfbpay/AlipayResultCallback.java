package com.gardetra.xfbpay;

import android.app.Activity;

import com.gardetra.xfbpay.model.PayOrder;

/**
 * 支付宝客户端返回后，按 resultStatus 处理：9000 向服务器查询订单，
 * 6001 用户取消，8000 处理中，其它为支付失败
 */
class AlipayResultCallback implements com.gardetra.xfbpay.pay.PayCallback {

    final Activity activity;
    final PayOrder order;
    final PayCallback callback;

    AlipayResultCallback(Activity activity, PayOrder order, PayCallback callback) {
        this.activity = activity;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        // A null result is treated as empty, so it matches no status and ends as failed_pay.
        String status = result == null ? "" : result;
        if (status.contains("resultStatus={9000}")) {
            // Only 9000 asks the server. The raw client result goes with the query, and QueryTask
            // gives the final answer.
            PayResultClient.getInstance(activity).query(order.getTradeNo(), order.getMerId(),
                    order.getPayMethod(), order.getPayKey(), result, callback);
        } else if (status.contains("resultStatus={6001}")) {
            callback.onResult("failed", "cancel_pay");
        } else if (status.contains("resultStatus={8000}")) {
            callback.onResult("failed", "processed_pay");
        } else {
            callback.onResult("failed", "failed_pay");
        }
    }
}
