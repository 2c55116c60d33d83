/*
 * Opens a date-time picker when the view is clicked. It builds a DateTimePickerDialog from the
 * fragment's activity and dateText, then shows it through show2 with titleText, despite the area
 * name.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.DateTimePickerDialog;

class AreaPickClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    AreaPickClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //弹出时间弹出框
        DateTimePickerDialog addressDialog = new DateTimePickerDialog(fragment.activity,fragment.dateText);
        addressDialog.show2(fragment.titleText);
    }
}
