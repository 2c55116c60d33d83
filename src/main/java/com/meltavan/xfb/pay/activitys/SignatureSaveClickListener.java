/*
 * Save click for the signature screen; it only calls the activity's goToSalesSlip, with no checks
 * of its own.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class SignatureSaveClickListener implements View.OnClickListener {

    final SignatureActivity activity;

    SignatureSaveClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToSalesSlip();
    }
}
