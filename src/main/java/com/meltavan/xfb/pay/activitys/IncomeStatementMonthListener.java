/*
 * Opens the date picker for tab "3" instead of switching to it directly; nothing happens while
 * that tab is already current.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class IncomeStatementMonthListener implements View.OnClickListener {
    final IncomeStatementActivity activity;

    IncomeStatementMonthListener(IncomeStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.currentTab.equals("3")) {
            activity.openDatePicker();
        }
    }
}
