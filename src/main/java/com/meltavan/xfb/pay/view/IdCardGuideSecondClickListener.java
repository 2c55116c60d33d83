/*
 * Click handler for the second button of PhotoSourceDialog: it dismisses the dialog, then calls
 * onFirstAction on the callback if one is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class IdCardGuideSecondClickListener implements View.OnClickListener {
    final PhotoSourceDialog dialog;

    IdCardGuideSecondClickListener(PhotoSourceDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onFirstAction();
        }
    }
}
