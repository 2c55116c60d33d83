/*
 * Requests a prepayment for the current order with the chosen payment method, off the UI thread,
 * for A90PosCashierFragment. A non-null result is kept in the fragment's payService and announced
 * with handler message 1. A PayException goes to the fragment's handleServiceException, and
 * A90PayFinishTask is then posted to the UI thread.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;

class A90PayTask implements Runnable {

    final String paymentMethod;
    final String extraInfo;
    final A90PosCashierFragment fragment;

    A90PayTask(A90PosCashierFragment fragment, String paymentMethod, String extraInfo) {
        this.fragment = fragment;
        this.paymentMethod = paymentMethod;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        try {
            String userId = PayManager.getInstance().getUser().getUid();
            // The order is kept on the fragment, and its id and amount are read from there for the
            // request below.
            fragment.orderInfo = PayManager.getInstance().getCurrentOrder();

            String deviceId = DeviceUtil.getIMEI(fragment.activity);
            if (StringUtil.isEmpty(deviceId)) {
                deviceId = DeviceUtil.getWifiMac(fragment.activity);
            }

            fragment.payService = fragment.dataManager.prepayWithMethod(
                    fragment.orderInfo.getOrderid(),
                    paymentMethod, fragment.orderInfo.getAmount(), userId, deviceId, extraInfo);
            if (fragment.payService != null) {
                fragment.sendHandlerMessage(
                        1, null);
            }
        } catch (PayException e) {
            fragment.handleServiceException(e);
        } finally {
            // Because this sits in finally, the UI-thread finish task runs after a success, after
            // a null result and after a PayException.
            fragment.activity.runOnUiThread(new A90PayFinishTask(this));
        }
    }
}
