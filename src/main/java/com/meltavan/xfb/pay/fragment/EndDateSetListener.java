/*
 * Records the date chosen in the end picker into the fragment's shared end calendar slot and
 * writes it, formatted, into the end date field.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EndDateClickListener picker;

    EndDateSetListener(final EndDateClickListener endDateClickListener) {
        this.picker = endDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // A fresh Calendar goes into slot 0, which StartDateClickListener reads to cap the start
        // picker. set changes only the date, so the current time of day is kept.
        picker.fragment.endCalendars[0] = Calendar
                .getInstance();
        picker.fragment.endCalendars[0].set(year, monthOfYear,
                dayOfMonth);
        picker.endInput
                .setText(DateFormat.format(
                        "yyy-MM-dd",
                        picker.fragment.endCalendars[0]));
    }
}
