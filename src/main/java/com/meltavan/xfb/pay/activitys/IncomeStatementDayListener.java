package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Tab "2" (day) works the same way and loads type 2 with empty dates.
 */
class IncomeStatementDayListener implements View.OnClickListener {
    final IncomeStatementActivity activity;

    IncomeStatementDayListener(IncomeStatementActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.currentTab.equals("2")) {
            activity.selectTab(2, "", "");
        }
    }
}
