package com.meltavan.xfb.pay.view;

import android.view.View;

class DismissClickListener
        implements View.OnClickListener {
    final GenderDialog dialog;

    DismissClickListener(GenderDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses first, then calls onSecondOptionChosen if a callback is set.
     */
    public void onClick(View paramView) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onSecondOptionChosen();
        }
    }
}
