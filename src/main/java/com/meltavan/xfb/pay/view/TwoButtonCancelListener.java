/*
 * Cancel-button handler for ConfirmDialog: it dismisses the dialog first, then calls onCancel on
 * its callback if one is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class TwoButtonCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    TwoButtonCancelListener(ConfirmDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onCancel();
        }
    }
}
