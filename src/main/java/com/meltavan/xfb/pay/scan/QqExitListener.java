package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

/**
 * Confirm button of the exit dialog. It clears the cashier flag and the current order, then
 * returns to AusCashierActivity.
 */
class QqExitListener implements DialogButtonListener {

    final QqPayHandler owner;

    QqExitListener(QqPayHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CashierState.isShowing = false;
        PayManager.getInstance().resetCurrentOrder();
        // The next screen starts before this one finishes. The cast below throws
        // ClassCastException unless the activity is a CaptureQRCodeActivity.
        this.owner.activity.openActivity(AusCashierActivity.class);
        ((CaptureQRCodeActivity) this.owner.activity).finish();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {

    }
}
