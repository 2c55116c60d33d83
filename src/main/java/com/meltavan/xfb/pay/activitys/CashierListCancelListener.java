/*
 * Cancelling a dialog on the cashier list screen, for example with the back key, also leaves that
 * screen through onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class CashierListCancelListener implements DialogInterface.OnCancelListener {
    final CashierListActivity activity;

    CashierListCancelListener(CashierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.onBackPressed();
    }
}
