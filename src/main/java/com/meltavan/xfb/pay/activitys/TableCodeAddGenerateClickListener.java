/*
 * Generate click for the table-code screen; it only calls the activity's addTable, with no checks
 * of its own.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class TableCodeAddGenerateClickListener implements View.OnClickListener {

    final TableCodeAddActivity activity;

    TableCodeAddGenerateClickListener(TableCodeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTable();
    }
}
