/*
 * Handler that turns the cashier order task's messages into UI feedback. Messages tagged
 * "exception" go to PayException.showErrorToast with the code in what. Other codes choose a toast
 * or start scanning.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Handler;
import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.ToastUtil;

 class AusCashierHandler extends Handler {

    final AusCashierActivity activity;

    AusCashierHandler(AusCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if ("exception".equals(msg.obj)) {

            PayException.showErrorToast(activity, msg.what);

        } else {
            // Code 23 is sent after an order is added, and 30 is a forwarded error code; both
            // start the scan. Codes not listed are ignored.
            switch (msg.what) {
                case 123:
                    ToastUtil.show("用户不存在");
                    break;
                case 23:
                case 30:
                    activity.startScan();
                    break;
                case 221:
                    // Tells the user the cashier is bound to another device and must be reset from
                    // the store-manager side.
                    ToastUtil.show("该收银员已绑定其他设备，请到店长端重置该收银员绑定状态");
                    break;
                case 222:
                    ToastUtil.show("收银员已过期");
                    break;
            }
        }
    }
}
