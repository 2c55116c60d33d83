/*
 * Dialog cancel listener for the payment code screen. Cancelling the dialog, for example with the
 * back key, runs the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class PaymentCodeCancelListener implements DialogInterface.OnCancelListener {
    final PaymentCodeActivity paymentCodeActivity;

    PaymentCodeCancelListener(PaymentCodeActivity paymentCodeActivity) {
        this.paymentCodeActivity = paymentCodeActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.paymentCodeActivity.onBackPressed();
    }
}
