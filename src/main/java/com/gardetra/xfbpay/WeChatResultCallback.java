package com.gardetra.xfbpay;

import android.app.Activity;

import com.gardetra.xfbpay.f.WeChatResultListener;
import com.gardetra.xfbpay.model.PayOrder;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信客户端返回后：errCode 0 向服务器查询订单，-2 用户取消，其它为支付失败
 */
class WeChatResultCallback implements WeChatResultListener {

    final Activity activity;
    final PayOrder order;
    final PayCallback callback;

    WeChatResultCallback(Activity activity, PayOrder order, PayCallback callback) {
        this.activity = activity;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseResp response) {
        // Only ERR_OK asks the server. The text "0" goes where the Alipay path sends the client's
        // result string.
        if (response.errCode == BaseResp.ErrCode.ERR_OK) {
            PayResultClient.getInstance(activity).query(order.getTradeNo(), order.getMerId(),
                    order.getPayMethod(), order.getPayKey(), String.valueOf(response.errCode), callback);
        } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // A user cancel maps to the same cancel_pay code as Alipay's 6001.
            callback.onResult("failed", "cancel_pay");
        } else {
            callback.onResult("failed", "failed_pay");
        }
    }
}
