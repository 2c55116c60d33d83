/*
 * Click handler for the WeChat success and result dialogs that closes out the payment flow. It
 * dismisses the dialog, and for orders with source 2 finishes AusCashierActivity by name. It then
 * clears the cashier state and current order, and finishes the open CashierActivity, if any, and
 * the scanner screen.
 */
package com.meltavan.xfb.pay.scan;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class WeixinDoneClickListener implements View.OnClickListener {

    final WeixinPayHandler owner;

    WeixinDoneClickListener(WeixinPayHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(View view) {
        DialogUtil.dismissDialog();
        if (this.owner.payInfo != null) {
            int source = this.owner.payInfo.getSource();
            PayOrder payOrder = this.owner.payInfo;
            if (source == 2) {
                ActivityCollector.getInstance().finishActivity("AusCashierActivity");
            }

        }

        // After both assignments the flag is false, as the other exit listeners leave it.
        CashierState.isShowing = true;
        CashierState.isShowing = false;
        PayManager.getInstance().resetCurrentOrder();
        if (CashierActivity.instance != null) {
            CashierActivity.instance.finish();
        }

        ((CaptureQRCodeActivity) this.owner.activity).finish();
    }
}
