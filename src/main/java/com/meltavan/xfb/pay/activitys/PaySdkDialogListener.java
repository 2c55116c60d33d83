/*
 * Confirm handler that makes PaySdkActivity query the payment result. Cancelling the dialog does
 * nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class PaySdkDialogListener implements ConfirmListener {
    final PaySdkActivity activity;

    PaySdkDialogListener(PaySdkActivity paySdkActivity) {
        this.activity = paySdkActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.queryPayResult();
    }

    @Override
    public void onCancel() {
    }
}
