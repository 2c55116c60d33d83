/*
 * Handles the dialog's negative button by emptying the target text view, so cancelling leaves the
 * field blank instead of keeping its earlier value.
 */
package com.meltavan.xfb.pay.util;

import android.content.DialogInterface;
import android.widget.TextView;

class ClearOnClickListener implements DialogInterface.OnClickListener {
    final DateTimePickerDialog picker;
    final TextView view;

    ClearOnClickListener(DateTimePickerDialog picker, TextView inputDate) {
        this.picker = picker;
        this.view = inputDate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.setText("");
    }
}
