/*
 * Shows an alert dialog holding a date picker and a 24-hour time picker. They start from an
 * initial text laid out as year年month月day日 hour:minute, or from the current time when that text is
 * null or empty. show2 inflates the layout, sets up both pickers, and builds the dialog with
 * confirm and cancel listeners that write to the given text view. It then calls onDateChanged once
 * so dateText and the title reflect the starting values. Each later picker change goes through
 * onDateChanged, which rebuilds dateText from both pickers; the confirm listener reads that field.
 */
package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.meltavan.xfb.pay.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;
    private Activity activity;

    private String initialText;

    /**
     * 日期时间弹出选择框构造函数
     *
     * @param activity     ：调用的父activity
     * @param initialDateTime 初始日期时间值，作为弹出窗口的标题和日期时间初始值
     */
    public DateTimePickerDialog(Activity activity, String initialDateTime) {
        this.activity = activity;
        this.initialText = initialDateTime;
    }

    public void initPickers(DatePicker date, TimePicker time) {
        Calendar calendar = Calendar.getInstance();
        // An empty initial text is replaced by the current time in the same 年/月/日 layout, and it
        // also becomes the dialog title. Hour and minute are not padded, so 9:05 is written as
        // 9:5.
        if (initialText == null || "".equals(initialText))
            this.initialText = calendar.get(Calendar.YEAR) + "年" +
                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                    calendar.get(Calendar.DAY_OF_MONTH) + "日 " +
                            +calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                            +calendar.get(Calendar.MINUTE);
        else {
            calendar = this.parseDateTime(this.initialText);
        }
        // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
        // unchanged; this object is registered as the date-change listener.
        date.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        time.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Formatted text of the current selection. onDateChanged writes it and ConfirmOnClickListener
     * reads it; it stays null until onDateChanged first runs.
     */
    String dateText;

    public AlertDialog show2(TextView inputDate) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.datetime_picker, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datePicker);
        datePicker.setMaxDate(System.currentTimeMillis() - 1000);// 只显示当前时间之前的选项
        timePicker = (TimePicker) layout.findViewById(R.id.timePicker);
        // The pickers get their initial values before the time listener is attached, so setting
        // the hour and minute cannot reach onDateChanged while dialog is still null.
        initPickers(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(initialText)
                .setView(layout)
                .setPositiveButton("确定", new ConfirmOnClickListener(this, inputDate))
                .setNegativeButton("取消", new ClearOnClickListener(this, inputDate))
                .show();
        // Runs once after show() so dateText and the title match the initial selection. The
        // arguments are ignored because onDateChanged reads the pickers directly.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }


    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Time changes reuse the date handler, which reads both pickers itself.
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // Builds the instant from the pickers' own values rather than the parameters, so calls
        // with null and zeros still work. It needs show2 to have set datePicker, timePicker and
        // dialog first.
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyMMdd");
        dateText = sdf.format(calendar.getTime());
        dialog.setTitle(dateText);
    }

    /**
     * 将初始日期时间字符串转换成 Calendar 对象
     *
     * @param dateTimeString 日期时间字符串
     */
    private Calendar parseDateTime(String dateTimeString) {
        Calendar calendar = Calendar.getInstance();

        // Splits at the first 日: the front holds year, month and day, the back holds the time. For
        // example, Y年M月D日 h:m gives "Y年M月D" and " h:m", and each later cut peels off one field.
        String date = cutAt(dateTimeString, "日", "index", "front");
        String time = cutAt(dateTimeString, "日", "index", "back");
        String year = cutAt(date, "年", "index", "front");
        date = cutAt(date, "年", "index", "back");
        String month = cutAt(date, "月", "index", "front");
        date = cutAt(date, "月", "index", "back");
        String day = date;

        String hour = cutAt(time, ":", "index", "front");
        String minute = cutAt(time, ":", "index", "back");

        // The text stores a one-based month while Calendar expects zero-based, hence the minus
        // one; trim removes the space left after 日. A missing separator leaves an empty piece,
        // which Integer.valueOf rejects with NumberFormatException.
        calendar.set(Integer.valueOf(year.trim()),
                Integer.valueOf(month.trim()) - 1,
                Integer.valueOf(day.trim()),
                Integer.valueOf(hour.trim()),
                Integer.valueOf(minute.trim()));

        return calendar;
    }

    /**
     * 截取从特定的字符或字符串后的子字符串
     *
     * @param srcString 源字符串
     * @param tag       字符/字符串
     * @param findMode  查找模式 index:indexOf,last:lastIndexOf
     * @param cutMode   截取模式 front:截断向前,back:截断向后
     */
    public static String cutAt(String srcString, String tag, String findMode, String cutMode) {
        String rtnStr = null;
        int pos = 0;

        // Any findMode other than "index" (case-insensitive) falls back to the last occurrence of
        // the tag.
        if (findMode.equalsIgnoreCase("index")) {
            pos = srcString.indexOf(tag);
        } else {
            pos = srcString.lastIndexOf(tag);
        }

        // Any cutMode other than "front" returns the text after the tag, skipping exactly one
        // character, so a single-character tag is assumed. For example, cutAt("12:30", ":",
        // "index", "back") gives "30", and "front" gives "12". A missing tag yields an empty
        // string in both modes.
        if (cutMode.equalsIgnoreCase("front")) {
            if (pos != -1) {
                rtnStr = srcString.substring(0, pos);
            } else {
                rtnStr = "";
            }
        } else {
            if (pos != -1) {
                rtnStr = srcString.substring(pos + 1, srcString.length());
            } else {
                rtnStr = "";
            }
        }

        return rtnStr;
    }

}
