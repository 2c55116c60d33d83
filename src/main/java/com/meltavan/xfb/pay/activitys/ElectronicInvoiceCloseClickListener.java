/*
 * On click, closes the electronic invoice screen directly with finish, not through onBackPressed
 * as the back listeners here do.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ElectronicInvoiceCloseClickListener implements View.OnClickListener {
    final ElectronicInvoiceActivity activity;

    ElectronicInvoiceCloseClickListener(ElectronicInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
