/*
 * Sends a back-button click on the table list screen to the activity's onBackPressed, so it shares
 * the system back handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class TableListBackClickListener implements View.OnClickListener {


    final TableListActivity tableListActivity;

    TableListBackClickListener(
            TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public void onClick(View v) {
        tableListActivity.onBackPressed();
    }
}
