/*
 * When a dialog on the table list screen is cancelled, for example by the back key, it leaves the
 * screen through the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class TableListCancelListener implements DialogInterface.OnCancelListener {

    final TableListActivity tableListActivity;

    TableListCancelListener(
            TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        tableListActivity.onBackPressed();
    }
}
