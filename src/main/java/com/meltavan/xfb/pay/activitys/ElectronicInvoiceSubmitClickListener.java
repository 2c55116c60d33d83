/*
 * Forwards a click to the electronic invoice activity's submit method, where all the submit work
 * is done.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ElectronicInvoiceSubmitClickListener implements View.OnClickListener {
    final ElectronicInvoiceActivity activity;

    ElectronicInvoiceSubmitClickListener(ElectronicInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
