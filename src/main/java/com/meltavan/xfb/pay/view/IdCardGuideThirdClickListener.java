/*
 * Click handler for the third button of PhotoSourceDialog: it dismisses the dialog, then calls
 * onSecondAction on the callback if one is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class IdCardGuideThirdClickListener implements View.OnClickListener {
    final PhotoSourceDialog dialog;

    IdCardGuideThirdClickListener(PhotoSourceDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onSecondAction();
        }
    }
}
