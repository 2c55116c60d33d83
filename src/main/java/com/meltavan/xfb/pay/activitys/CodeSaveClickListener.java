/*
 * Save button on the cashier code screen; a click runs the activity's addStaff directly, with no
 * checks made here.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class CodeSaveClickListener implements View.OnClickListener {
    final CashierCodeAddActivity activity;

    CodeSaveClickListener(CashierCodeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addStaff();
    }
}
