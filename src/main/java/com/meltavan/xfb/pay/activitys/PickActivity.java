/*
 * Shows a calendar for choosing a date range that runs from one year ago to tomorrow. onCreate
 * first sets the calendar to single mode with today selected. applyDateRange then clears the
 * highlights and sets it up again in range mode over the same bounds. The left button closes the
 * screen, and the right one passes the click to PickConfirmClickListener. onOK reads the selection
 * and logs its first and last entries.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.timessquare.CalendarPickerView;
import com.meltavan.xfb.pay.view.timessquare.SelectionMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PickActivity extends Activity {

    CalendarPickerView calendarView;
    private TextView firstButton;
    private TextView secondButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);
        firstButton = (TextView) findViewById(R.id.tv_bt_left);
        secondButton = (TextView) findViewById(R.id.tv_bt_right);

        // Despite its name this holds tomorrow, because one day is added to the current time. It
        // is the upper bound of the calendar.
        Calendar nextYearAddMonth = Calendar.getInstance();
        nextYearAddMonth.add(Calendar.DATE, 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
        calendarView.init(lastYear.getTime(), nextYearAddMonth.getTime())
                .inMode(SelectionMode.SINGLE)
                .withSelectedDate(new Date());
        applyDateRange(nextYearAddMonth, lastYear);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PickConfirmClickListener(PickActivity.this).onClick(view);
            }
        });
    }

    /**
     * The end bound is passed first and the start second. init is called again so the calendar
     * leaves the single mode set in onCreate and takes a start and an end.
     */
    private void applyDateRange(Calendar nextYearAddMonth, Calendar lastYear) {
        // 日期复位
        calendarView.highlightDates(Collections.<Date>emptyList());

        calendarView.init(lastYear.getTime(), nextYearAddMonth.getTime())
                .inMode(SelectionMode.RANGE);
    }

    public void onOK(View v) {
        final List<Date> dates = calendarView.getSelectedDates();
        // A range needs at least two selected dates, so picking one day shows the toast. With
        // three picked, entries 0 and 2 are logged and the middle one is ignored.
        if (dates.size() < 2) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u5f00\u59cb\u7ed3\u675f\u65f6\u95f4");
        } else {
            Date start = dates.get(0);
            Date end = dates.get(dates.size() - 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
            Logger.writeLog(sdf.format(start));
            Logger.writeLog(sdf.format(end));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is consumed here, so the canceled result is set before finishing. Other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }
}
