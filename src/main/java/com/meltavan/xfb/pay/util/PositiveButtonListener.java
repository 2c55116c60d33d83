/*
 * Adapts a dialog's positive-button click to DialogButtonListener.onPositiveClick, passing the
 * dialog and button index through unchanged.
 */
package com.meltavan.xfb.pay.util;

import android.content.DialogInterface;

final class PositiveButtonListener implements DialogInterface.OnClickListener {
    final DialogButtonListener callback;


    PositiveButtonListener(DialogButtonListener callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback is accepted and makes the click a no-op.
        if (callback != null) {
            callback.onPositiveClick(dialog, which);
        }
    }

}
