/*
 * Creates a server order for MemberCashierFragment's payOrder on a background thread. It gives the
 * order a fresh id from StringUtil.getOrderid and sends it with the user id and a device id (IMEI,
 * or the Wi-Fi MAC when that is empty). The reply is stored in payResult, and message 23 is sent
 * when the reply is non-null.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;

class OrderCreateTask implements Runnable {

    final MemberCashierFragment fragment;

    OrderCreateTask(MemberCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String userId = PayManager.getInstance().getUser().getUid();
        String deviceId = DeviceUtil.getIMEI(fragment.activity);
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = DeviceUtil.getWifiMac(fragment.activity);
        }
        try {
            fragment.payOrder.setOrderid(StringUtil.getOrderid());
            fragment.payResult = fragment.dataManager.addOrder(userId,
                    deviceId, fragment.payOrder);
            if (fragment.payResult != null) {
                fragment.sendHandlerMessage(23, null);
            }
        } catch (PayException e) {
            int errorCode = e.getErrorCode();
            // Codes 221 and 222 reach the handler as empty messages with the same number; every
            // other code goes to handleServiceException.
            if (errorCode==221
                    || errorCode==222) {
                fragment.getHandler().sendEmptyMessage(errorCode);
            } else {
                fragment.handleServiceException(e);
            }
        }
    }
}
