/*
 * Closes the given dialog without reading any input, so the fragment's pendingValue and the
 * current order's remark stay unchanged.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AlertDialog dialog;
    final CashierHomeFragment fragment;

    DialogDismissListener(CashierHomeFragment paramCashierHomeFragment, AlertDialog paramAlertDialog) {
        this.fragment = paramCashierHomeFragment;
        this.dialog = paramAlertDialog;
    }

    public void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
