package com.gardetra.xfbpay;

import android.app.Activity;

import com.gardetra.xfbpay.e.PayLogger;
import com.gardetra.xfbpay.f.WeChatPayManager;
import com.gardetra.xfbpay.model.PayOrder;
import com.gardetra.xfbpay.model.PayResponse;
import com.gardetra.xfbpay.net.PayClient;
import com.gardetra.xfbpay.net.PayException;
import com.gardetra.xfbpay.pay.PayLauncher;

/**
 * 下单任务：createorder 成功后，网页支付和快捷支付返回支付页面地址，
 * 支付宝客户端和微信客户端支付调起对应的客户端
 */
class XfbPayTask implements Runnable {

    final Activity activity;
    final String orderInfo;
    final PayCallback callback;

    XfbPayTask(Activity activity, String orderInfo, PayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        PayOrder order = new PayOrder(orderInfo);
        PayResponse response;
        try {
            response = PayClient.getInstance(activity).createOrder(order);
        } catch (PayException e) {
            // 0 无网络，其它为读取失败
            callback.onResult("failed", e.getErrorCode() == 0 ? "noNetwork" : "IOException");
            return;
        }
        if (response == null || response.getData() == null) {
            callback.onResult("failed", "dataError");
            return;
        }
        PayLogger.i("createorder:" + response.toQueryString());
        // Any state other than "00" passes the server's parameter string back as the failure
        // message.
        if (!"00".equals(response.getState())) {
            callback.onResult("failed", response.toQueryString());
            return;
        }

        // The branch follows the paymethod of the caller's order string, not the server reply.
        String payMethod = order.getPayMethod();
        if ("zfb-mobilewap".equals(payMethod) || "kjzf".equals(payMethod)) {
            // 支付页面在 PayWebViewActivity 中打开
            callback.onResult("success", (String) response.getData().get("url"));
        } else if ("zfbapp".equals(payMethod)) {
            // The Alipay client is started with the server's orderinfo, and its result comes back
            // through AlipayResultCallback.
            PayLauncher launcher = new PayLauncher();
            launcher.setCallback(new AlipayResultCallback(activity, order, callback));
            launcher.pay(activity, (String) response.getData().get("orderinfo"));
        } else if ("wxapp".equals(payMethod)) {
            // The callback is set before handlePayResult starts the payment, so the response has
            // somewhere to go.
            WeChatPayManager manager = WeChatPayManager.getApi(activity);
            manager.setCallback(new WeChatResultCallback(activity, order, callback));
            manager.handlePayResult(response);
        } else {
            // An unknown pay method still reports no_param, even after createorder succeeded.
            callback.onResult("failed", "no_param");
        }
    }
}
