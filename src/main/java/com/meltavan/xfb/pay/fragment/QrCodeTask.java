/*
 * Requests the payment QR code for the fragment's order, sending the store code, an operator id
 * and a device id. The response is stored on the fragment, and message 1 is posted when it is
 * non-null. Error codes 123, 221 and 222 are sent to the fragment's handler as bare message codes,
 * while any other PayException goes through sendException.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.TextUtils;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class QrCodeTask implements Runnable {
    final VipPayFragment fragment;

    QrCodeTask(final VipPayFragment vipPayFragment) {
        this.fragment = vipPayFragment;
    }

    @Override
    public void run() {
        try {

            String operatorId;
            // A non-empty uid yields the fixed operator id "00"; otherwise the user name is sent.
            if (!TextUtils.isEmpty(PayManager.getInstance().getUser().getUid())) {
                operatorId = "00";
            } else {
                operatorId = PayManager.getInstance().getUser().getUserName();
            }

            // The IMEI serves as the device id, and the Wi-Fi MAC is used when the IMEI comes back
            // empty.
            String imei = DeviceUtil.getIMEI(fragment.activity);

            if (StringUtil.isEmpty(imei)) {
                imei = DeviceUtil.getWifiMac(fragment.activity);
            }

            fragment.response = fragment.dataManager
                    .queryErWeiMa(fragment.payOrder.getOrderid(),
                            PayManager.getInstance().getUser().getStoreCode(),
                            operatorId, imei);

            Logger.debug("id1+===========" + fragment.payOrder.getOrderid());
            if (fragment.response != null) {
                fragment.sendMessage2(1, null);
            }
        } catch (PayException e) {
            int errorCode = e.getErrorCode();

            if (errorCode == 123
                    || errorCode == 221
                    || errorCode == 222) {
                fragment.getHandler().sendEmptyMessage(errorCode);
            } else {
                fragment.sendException(e);
            }
        }
    }
}
