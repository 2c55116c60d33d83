/*
 * Click handler for RealNameAuthDialog's cancel button; it only dismisses the dialog and starts
 * nothing.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class RealNameAuthCancelListener implements View.OnClickListener {
    final RealNameAuthDialog dialog;

    RealNameAuthCancelListener(RealNameAuthDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
