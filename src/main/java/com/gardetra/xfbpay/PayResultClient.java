package com.gardetra.xfbpay;

import android.content.Context;

import com.gardetra.xfbpay.d.TaskExecutor;

/**
 * 查询订单支付结果，结果返回到PayCallback
 */
public class PayResultClient {

    private static PayResultClient instance;
    private Context mContext;

    private PayResultClient(Context context) {
        mContext = context;
    }

    /**
     * The application context is kept, not the Activity, and only the first caller's context is
     * ever used.
     */
    public static PayResultClient getInstance(Context context) {
        if (instance == null) {
            instance = new PayResultClient(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param tradeNo   订单编号
     * @param merId     商户编号
     * @param payMethod 支付方式
     * @param payKey    支付key
     * @param result    客户端返回的结果
     * @param callback  结果回调，成功时 message 含 tradestate
     */
    public void query(String tradeNo, String merId, String payMethod, String payKey,
                      String result, PayCallback callback) {
        // The query runs through TaskExecutor rather than on the calling thread.
        TaskExecutor.execute(new QueryTask(mContext, tradeNo, merId, payMethod, payKey, result, callback));
    }
}
