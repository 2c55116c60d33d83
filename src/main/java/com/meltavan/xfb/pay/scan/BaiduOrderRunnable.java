/*
 * Runs on a pool thread to send a Baidu payment for the owner's order with the scanned auth code,
 * a user id and a device number. A non-null result goes to the handler as message 20, and error
 * code 2005 as message 2005.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;
import android.text.TextUtils;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class BaiduOrderRunnable implements Runnable {

    final BaiduScanHandler owner;
    final String authCode;

    BaiduOrderRunnable(BaiduScanHandler handler, String authCode){
        this.owner = handler;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        try {
            // userId is the user name when getUid() is empty, and "00" otherwise.
            String userId = TextUtils.isEmpty(PayManager.getInstance().getUser().getUid()) ? PayManager.getInstance().getUser().getUserName() : "00";
            String deviceNo = DeviceUtil.getIMEI(owner.activity);
            // The IMEI is used when present; an empty one falls back to the Wi-Fi MAC.
            if(StringUtil.isEmpty(deviceNo)) {
                deviceNo = DeviceUtil.getWifiMac(owner.activity);
            }

            owner.payResult = owner.payService.microPayBfb(owner.payInfo.getOrderid(),
                    owner.payInfo.getAmount(), owner.payInfo.getBody(), authCode, userId, deviceNo);
            if (owner.payResult != null) {
                //提示用户付款信息
                Message msg = Message.obtain(owner, 20);
                msg.obj = owner.payResult;
                msg.sendToTarget();
            }

        } catch (PayException t) {
            if (t.getErrorCode() == 2005) {
                Message.obtain(owner, 2005).sendToTarget();
            } else {
                owner.activity.handleServiceException(t);
            }

        } finally {
            // The loading spinner is dismissed here on every path, so BaiduScanHandler does not
            // dismiss it itself.
            LoadingDialog.dismissLoading();
        }

    }
}
