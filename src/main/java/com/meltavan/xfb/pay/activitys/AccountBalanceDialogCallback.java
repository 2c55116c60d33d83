/*
 * Confirm-dialog listener for the account balance screen. Confirming dismisses the dialog it
 * holds; cancelling does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.ConfirmListener;

 class AccountBalanceDialogCallback implements ConfirmListener {

    final AccountBalanceActivity activity;
    final ConfirmDialog dialog;

    AccountBalanceDialogCallback(AccountBalanceActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }

    /**
     * Left empty, so a cancel leaves the dialog showing.
     */
    @Override
    public void onCancel() {

    }
}
