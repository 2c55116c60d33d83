/*
 * Turns messages from the order task into UI actions on the fee detail screen: success opens the
 * payment page and known error codes show a toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Handler;
import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.ToastUtil;

class CollectingFeeDetailHandler extends Handler {
    final CollectingFeeDetailActivity activity;

	CollectingFeeDetailHandler(CollectingFeeDetailActivity collectingFeeDetailActivity) {
        this.activity = collectingFeeDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if ("exception".equals(msg.obj)) {
            PayException.showErrorToast(this.activity, msg.what);
            return;
        }
        switch (msg.what) {
            case 23:
            // Code 30 is treated like success: the order task forwards that PayException code and
            // it too opens the payment page.
            case 30:
                this.activity.openPaymentPage();
                return;
            case 123:
                ToastUtil.show("用户不存在");
                return;
            case 221:
                ToastUtil.show("该收银员已绑定其他设备，请到店长端重置该收银员绑定状态");
                return;
            case 222:
                ToastUtil.show("收银员已过期");
                return;
            default:
                return;
        }
    }
}
