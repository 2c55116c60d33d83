package com.meltavan.xfb.pay.view.timessquare;

import java.util.Calendar;

import android.view.View;

/**
 * 点击日历中的一天
 * 
 */
class DayClickListener implements View.OnClickListener {

	/**
	 * Holds the day this listener was built for; a click only forwards that day to selectDate.
	 */
	final CalendarPickerView calendarView;

	final Calendar day;

	DayClickListener(CalendarPickerView calendarView, Calendar day) {
		this.calendarView = calendarView;
		this.day = day;
	}

	@Override
	public void onClick(View v) {
		calendarView.selectDate(day);
	}
}
