package com.gardetra.xfbpay;

import android.content.Context;

import com.gardetra.xfbpay.model.PayResponse;
import com.gardetra.xfbpay.net.PayClient;
import com.gardetra.xfbpay.net.PayException;

/**
 * queryorder 请求：flag 为 00 时返回 success 和服务器参数串（含 tradestate）
 */
class QueryTask implements Runnable {

    final Context context;
    final String tradeNo;
    final String merId;
    final String payMethod;
    final String payKey;
    final String result;
    final PayCallback callback;

    QueryTask(Context context, String tradeNo, String merId, String payMethod, String payKey,
              String result, PayCallback callback) {
        this.context = context;
        this.tradeNo = tradeNo;
        this.merId = merId;
        this.payMethod = payMethod;
        this.payKey = payKey;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        PayResponse response;
        try {
            response = PayClient.getInstance(context).queryOrder(tradeNo, merId, payMethod, payKey, result);
        } catch (PayException e) {
            // Error code 0 is reported as noNetwork; any other code is reported as IOException.
            callback.onResult("failed", e.getErrorCode() == 0 ? "noNetwork" : "IOException");
            return;
        }
        // A missing response or missing data ends as dataError before the state is read.
        if (response == null || response.getData() == null) {
            callback.onResult("failed", "dataError");
        } else if ("00".equals(response.getState())) {
            callback.onResult("success", response.toQueryString());
        } else {
            callback.onResult("failed", response.toQueryString());
        }
    }
}
