/*
 * Returns the calendar's selected range to the caller: the first and last selected dates become
 * the "start" and "end" extras, formatted as yyyy/MM/dd, with RESULT_OK.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PickConfirmClickListener implements View.OnClickListener {
    final PickActivity pickActivity;
    PickConfirmClickListener(PickActivity pickActivity)
    {
        this.pickActivity=pickActivity;

    }
    @Override
    public void onClick(View v) {
        List<Date> selectedDates = pickActivity.calendarView.getSelectedDates();
        // An empty selection shows a toast and leaves the picker open.
        if (selectedDates.size() < 1) {
            ToastUtil.show("请选择正确的开始结束时间");
        }
        else {
        final Date dateStart = selectedDates.get(0);
        // With a single selected date, first and last are the same entry, so both extras hold the
        // same string.
        final Date dateEnd = selectedDates.get(selectedDates.size() - 1);
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Logger.log(df.format(dateStart));
        Logger.log(df.format(dateEnd));

        Intent intent = new Intent();
        intent.putExtra("start", df.format(dateStart).toString());
        intent.putExtra("end", df.format(dateEnd).toString());
        pickActivity.setResult(Activity.RESULT_OK, intent);
        pickActivity.finish();
        }
    }
}
