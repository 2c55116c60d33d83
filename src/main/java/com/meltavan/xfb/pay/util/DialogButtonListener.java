/*
 * Callback contract that the positive and negative dialog button adapters forward clicks to.
 */
package com.meltavan.xfb.pay.util;

import android.content.DialogInterface;

public interface DialogButtonListener {
    void onPositiveClick(DialogInterface dialog, int which);
    void onNegativeClick(DialogInterface dialog, int which);
}
