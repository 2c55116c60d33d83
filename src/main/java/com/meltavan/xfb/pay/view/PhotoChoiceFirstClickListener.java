/*
 * Click handler for GenderDialog's first area; it only dismisses the dialog and never calls the
 * callback.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class PhotoChoiceFirstClickListener implements View.OnClickListener {
    final GenderDialog dialog;

    PhotoChoiceFirstClickListener(GenderDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
