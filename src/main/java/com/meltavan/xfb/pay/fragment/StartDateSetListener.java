/*
 * Records the date chosen in the start picker into the fragment's shared start calendar slot and
 * shows it, formatted, in the start date field.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClickListener picker;

    StartDateSetListener(final StartDateClickListener startDatePicker) {
        this.picker = startDatePicker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Slot 0 is what EndDateClickListener reads as the end picker's minimum. set changes only
        // the date, so the time of day from getInstance is kept.
        picker.fragment.startCalendars[0] = Calendar
                .getInstance();
        picker.fragment.startCalendars[0].set(year,
                monthOfYear, dayOfMonth);

        picker.startInput
                .setText(DateFormat.format(
                        "yyy-MM-dd",
                        picker.fragment.startCalendars[0]));
    }
}
