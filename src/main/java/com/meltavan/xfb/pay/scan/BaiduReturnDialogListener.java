/*
 * Confirm handler for the Baidu payment-failed dialog: it dismisses the dialog, clears
 * CashierState.isShowing and PayManager's current order, opens AusCashierActivity and finishes the
 * scanner activity. Cancel does nothing.
 */
package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class BaiduReturnDialogListener implements DialogButtonListener {

    final BaiduScanHandler owner;

    BaiduReturnDialogListener(BaiduScanHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CashierState.isShowing = false;
        PayManager.getInstance().resetCurrentOrder();
        // Unlike ReturnHomeDialogListener, this opens AusCashierActivity instead of finishing
        // CashierActivity.
        owner.activity.openActivity(AusCashierActivity.class);
        ((CaptureQRCodeActivity)owner.activity).finish();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {

    }
}
