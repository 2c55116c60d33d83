/*
 * Dismisses the address picker without a choice: result code 0 (RESULT_CANCELED) is set before
 * finish so the caller sees a cancel.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ChooseAddressCancelListener implements View.OnClickListener {
    final ChooseAddressActivityDialog dialog;

	ChooseAddressCancelListener(ChooseAddressActivityDialog chooseAddressActivityDialog) {
        this.dialog = chooseAddressActivityDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.setResult(0);
        this.dialog.finish();
    }
}
