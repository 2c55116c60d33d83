/*
 * Click handler that only dismisses the dialog it was built with and touches no other state.
 */
package com.meltavan.xfb.pay.util;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;


    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
