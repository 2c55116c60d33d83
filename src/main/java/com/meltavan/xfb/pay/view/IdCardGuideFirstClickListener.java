/*
 * Click handler for the first button of PhotoSourceDialog: it dismisses the dialog, then calls
 * onFourthAction on the callback if one is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class IdCardGuideFirstClickListener implements View.OnClickListener {
    final PhotoSourceDialog dialog;

    IdCardGuideFirstClickListener(PhotoSourceDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onFourthAction();
        }
    }
}
