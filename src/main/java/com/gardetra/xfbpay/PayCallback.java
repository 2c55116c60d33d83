package com.gardetra.xfbpay;

/**
 * 收银台支付结果回调
 * <p>
 * status 为 "success" 时 message 是服务器返回的参数串（含 tradestate）或支付页面地址；
 * 为 "failed" 时 message 是错误码（no_param、noNetwork、cancel_pay …）或含 msg 的参数串。
 */
public interface PayCallback {

    /**
     * status is only ever "success" or "failed"; check it before reading message.
     */
    void onResult(String status, String message);
}
