/*
 * Places a payment order for the cashier screen on a worker thread and reports the result to the
 * activity's mHandler as message codes. It takes the session user's creator and a device id.
 * SUPERCASH orders open the invitation flow; any other channel goes to PayApi.addOrder, and the
 * result is stored in activity.reportData. The loading dialog is dismissed on the UI thread
 * whatever the outcome.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.model.PayOrder;

class AusCashierLoadTask implements Runnable {

    final AusCashierActivity activity;
    final PayOrder payRequest;

    AusCashierLoadTask(AusCashierActivity activity, PayOrder payRequest) {
        this.activity = activity;
        this.payRequest = payRequest;
    }

    @Override
    public void run() {
        final String creator = PayManager.getInstance().getUser().getCreator();
        String imei = DeviceUtil.getIMEI(activity);
        // If no IMEI can be read, the Wi-Fi MAC address is used as the device id.
        if (StringUtil.isEmpty(imei)) {
            imei = DeviceUtil.getWifiMac(activity);
        }
        try {
            if (PayChannel.SUPERCASH.equals(payRequest.getPayChannel())) {
                activity.openInvitation();
            } else {
                activity.reportData = PayApi.getInstance().addOrder(creator, imei, payRequest);
                // Only a non-null result sends code 23, which AusCashierHandler turns into a scan.
                if (activity.reportData != null) {
                    activity.mHandler.sendEmptyMessage(23);
                }
            }
        } catch (PayException e) {
            int errorCode = e.getErrorCode();
            // Codes 123, 221, 222 and 30 are passed on as the message's what, so the handler can
            // show its own text. Any other error is sent as a message tagged "exception".
            if (errorCode == 123 || errorCode == 221 || errorCode == 222 || errorCode == 30) {
                switch (errorCode) {
                    case 123:
                    case 30:
                    case 222:
                    case 221:
                        activity.mHandler.sendEmptyMessage(errorCode);
                        break;
                }
            } else {
                Message msg = Message.obtain();
                msg.obj = "exception";
                activity.mHandler.sendMessage(msg);
            }
        } finally {
            // The finally block runs after success and after any thrown exception, so the dismiss
            // is queued in every case.
            activity.runOnUiThread(new AusCashierHideDialogTask(this));
        }
    }
}
