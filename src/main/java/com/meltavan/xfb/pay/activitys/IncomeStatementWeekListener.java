package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Tab "1" (week) works the same way and loads type 1 with empty dates.
 */
class IncomeStatementWeekListener implements View.OnClickListener {
    final IncomeStatementActivity activity;

    IncomeStatementWeekListener(IncomeStatementActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.currentTab.equals("1")) {
            activity.selectTab(1, "", "");
        }
    }
}
