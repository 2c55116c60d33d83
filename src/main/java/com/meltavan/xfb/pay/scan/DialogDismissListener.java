/*
 * Confirm-button listener for ScanPayHandler's description dialog. It dismisses the dialog, then
 * passes a null result to the capture callback if one is set.
 */
package com.meltavan.xfb.pay.scan;

import android.view.View;

import com.meltavan.xfb.pay.view.MessageDialog;

class DialogDismissListener implements View.OnClickListener {

    final ScanPayHandler owner;
    final MessageDialog dialog;


    DialogDismissListener(ScanPayHandler handler, MessageDialog dialog) {
        this.owner = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.owner.callback != null) {
            this.owner.callback.onResult(null);
        }

    }
}
