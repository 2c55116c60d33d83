/*
 * Switches the statement to tab "0" with empty dates, skipping the reload when that tab is already
 * current.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class IncomeStatementAllListener implements View.OnClickListener {
    final IncomeStatementActivity activity;

    IncomeStatementAllListener(IncomeStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.currentTab.equals("0")) {
            activity.selectTab(0, "", "");
        }
    }
}
