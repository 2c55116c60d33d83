/*
 * Click handler for the fourth button of PhotoSourceDialog: it dismisses the dialog, then calls
 * onThirdAction on the callback if one is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class IdCardGuideFourthClickListener implements View.OnClickListener {
    final PhotoSourceDialog dialog;

    IdCardGuideFourthClickListener(PhotoSourceDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onThirdAction();
        }
    }
}
