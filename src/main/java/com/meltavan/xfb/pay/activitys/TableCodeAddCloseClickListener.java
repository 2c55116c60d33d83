/*
 * Close click for the table-code screen that finishes the activity directly, without going through
 * onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class TableCodeAddCloseClickListener implements View.OnClickListener {

    final TableCodeAddActivity activity;

    TableCodeAddCloseClickListener(TableCodeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
