/*
 * Creates an order for the fee detail screen's payment and reports the result through the
 * activity's handler. It sends the signed-in uid, a device id and the PayOrder to PayApi.addOrder,
 * keeps the reply in queryResult, and dismisses the loading dialog on the main thread when done.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;

class CollectingFeeDetailLoadTask implements Runnable {
    final CollectingFeeDetailActivity activity;
    final PayOrder payInfo;

    CollectingFeeDetailLoadTask(CollectingFeeDetailActivity collectingFeeDetailActivity, PayOrder payOrder) {
        this.activity = collectingFeeDetailActivity;
        this.payInfo = payOrder;
    }

    @Override
    public void run() {
        String userNo = PayManager.getInstance().getUser().getUid();
        // fall back to the Wi-Fi MAC address when no IMEI is available
        String imei = DeviceUtil.getIMEI(this.activity);
        if (StringUtil.isEmpty(imei)) {
            imei = DeviceUtil.getWifiMac(this.activity);
        }
        try {
            this.activity.queryResult = PayApi.getInstance().addOrder(userNo, imei, this.payInfo);
            // Message 23 is sent only for a non-null reply.
            if(this.activity.queryResult != null) {
                this.activity.mHandler.sendEmptyMessage(23);
            }
        } catch (PayException e) {
            int errcode = e.getErrorCode();
            // These codes reach the handler as the message's what so it can show the matching
            // toast; the return still runs the finally block.
            if (errcode == 123 || errcode == 221 || errcode == 222 || errcode == 30) {
                this.activity.mHandler.sendEmptyMessage(errcode);
                return;
            }
            // Any other code becomes a message whose obj is exception and whose what stays 0.
            Message msg = Message.obtain();
            msg.obj = "exception";
            this.activity.mHandler.sendMessage(msg);
        } finally {
            this.activity.runOnUiThread(new DismissCollectingFeeDetailDialogRunnable(this));
        }
    }
}
