/*
 * Confirm-button handler for a WeChat payment failure. It dismisses the dialog, clears the
 * cashier-showing flag and current order, and finishes any open CashierActivity and then the
 * scanner screen. Unlike AlipayExitListener it opens no new screen, and the cancel button does
 * nothing.
 */
package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class WeixinFailListener implements DialogButtonListener {

    final WeixinPayHandler owner;

    WeixinFailListener(WeixinPayHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CashierState.isShowing = false;
        PayManager.getInstance().resetCurrentOrder();
        if (CashierActivity.instance != null) {
            CashierActivity.instance.finish();
        }

        ((CaptureQRCodeActivity) this.owner.activity).finish();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
    }
}
