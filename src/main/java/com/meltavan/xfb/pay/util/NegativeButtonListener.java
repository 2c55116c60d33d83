/*
 * Adapts a dialog's negative-button click to DialogButtonListener.onNegativeClick, passing the
 * dialog and button index through unchanged.
 */
package com.meltavan.xfb.pay.util;

import android.content.DialogInterface;

final class NegativeButtonListener implements DialogInterface.OnClickListener {
    final DialogButtonListener callback;


    NegativeButtonListener(DialogButtonListener callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback is allowed, and the click is then ignored.
        if (callback != null) {
            callback.onNegativeClick(dialog, which);
        }
    }

}
