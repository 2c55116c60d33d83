/*
 * Background job that prepays the current order in cash. It reads the user id and the current
 * order from PayManager, calls dataManager.prepayCash with the order id, amount, user id and a
 * device id, and sends message 1 on a non-null reply. A PayException is passed to sendException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;

class CashPayOrderTask implements Runnable {
    final CashPayFragment fragment;

    CashPayOrderTask(CashPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String userId = PayManager.getInstance().getUser().getUid();
            fragment.orderInfo = PayManager.getInstance().getCurrentOrder();
            // The device id is the IMEI, or the Wi-Fi MAC when the IMEI is empty.
            String imei = DeviceUtil.getIMEI(fragment.activity);
            if (StringUtil.isEmpty(imei)) {
                imei = DeviceUtil.getWifiMac(fragment.activity);
            }
            String orderId = fragment.orderInfo.getOrderid();
            fragment.payResponse = fragment.dataManager.prepayCash(orderId, fragment.amount, userId, imei);
            if (fragment.payResponse != null) {
                fragment.sendMessage2(1, null);
            }
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            // runOnUiThread moves the dismissal to the main thread, and finally makes it happen
            // after a reply, a null reply or a PayException alike.
            fragment.activity.runOnUiThread(new CashPayDismissTask(this));
        }
    }
}
