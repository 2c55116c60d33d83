/*
 * Handles the confirm button of JdPayHandler's payment-failed dialog. The positive click dismisses
 * the dialog, clears the cashier showing flag and the current order, opens AusCashierActivity and
 * finishes the scanner screen. The negative click does nothing.
 */
package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

/**
 * 支付失败>>返回首页
 */
class ReturnHomeListener implements DialogButtonListener {
    final JdPayHandler owner;

    ReturnHomeListener(JdPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        CashierState.isShowing = false;
        PayManager.getInstance().resetCurrentOrder();
        owner.activity.openActivity(AusCashierActivity.class);
        ((CaptureQRCodeActivity) owner.activity).finish(); //当前二维码界面关闭
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {

    }
}
