/*
 * Opens a date picker for the filter's end date, starting at the given calendar's day. The picker
 * is bounded so the end cannot precede a chosen start date or pass today, and EndDateSetListener
 * handles the picked value.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

class EndDateClickListener implements View.OnClickListener {
    final TradeFragment fragment;
    final EditText endInput;
    final Calendar calendar;

    EndDateClickListener(final TradeFragment fragment, EditText editText, Calendar calendar) {
        this.fragment = fragment;
        this.endInput = editText;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dpd = new DatePickerDialog(fragment.activity,
                new EndDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // When no start date has been picked, only the upper bound applies.
        if (fragment.startCalendars[0] != null) {
            dpd.getDatePicker().setMinDate(fragment.startCalendars[0].getTimeInMillis());
        }
        // Today is the latest selectable end date.
        dpd.getDatePicker().setMaxDate(new Date().getTime());
        dpd.show();
    }
}
