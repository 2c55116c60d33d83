package com.gardetra.xfbpay;

import android.app.Activity;
import android.text.TextUtils;

import com.gardetra.xfbpay.d.TaskExecutor;

/**
 * 收银台SDK入口：先向服务器下单，再按支付方式调起支付，结果返回到PayCallback
 */
public class XfbPayClient {

    /**
     * @param activity  Activity
     * @param orderInfo 订单参数串 merId=..&paykey=..&tradeNo=..&paymethod=..
     * @param callback  结果回调
     */
    public static void pay(Activity activity, String orderInfo, PayCallback callback) {
        // Null or empty order info fails at once on the calling thread, and no task is started.
        if (TextUtils.isEmpty(orderInfo)) {
            callback.onResult("failed", "no_param");
            return;
        }
        TaskExecutor.execute(new XfbPayTask(activity, orderInfo, callback));
    }
}
