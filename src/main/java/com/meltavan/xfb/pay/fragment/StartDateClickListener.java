/*
 * Opens a date picker for the filter's start date, starting at the given calendar's day;
 * StartDateSetListener handles the picked value.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

class StartDateClickListener implements View.OnClickListener {
    final TradeFragment fragment;
    final EditText startInput;
    final Calendar calendar;

    StartDateClickListener(final TradeFragment fragment, EditText editText, Calendar calendar) {
        this.fragment = fragment;
        this.startInput = editText;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {

        DatePickerDialog dpd = new DatePickerDialog(fragment.activity,
                new StartDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // A chosen end date caps the start date so the range cannot invert; otherwise today is the
        // cap. Unlike the end picker, this picker sets no minimum date.
        if (fragment.endCalendars[0] != null) {
            dpd.getDatePicker().setMaxDate(fragment.endCalendars[0].getTimeInMillis());
        } else {
            dpd.getDatePicker().setMaxDate(new Date().getTime());
        }
        dpd.show();
    }
}
