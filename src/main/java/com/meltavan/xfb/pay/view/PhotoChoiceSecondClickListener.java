package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * Dismisses first, then calls onFirstOptionChosen if a callback is set.
 */
class PhotoChoiceSecondClickListener implements View.OnClickListener {
    final GenderDialog dialog;

    PhotoChoiceSecondClickListener(GenderDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onFirstOptionChosen();
        }
    }
}
