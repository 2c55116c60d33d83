/*
 * Opens the table-code adding screen when clicked, passing the table list activity's store code
 * under the "storecode" extra.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class TableListAddClickListener implements View.OnClickListener {

    final TableListActivity tableListActivity;

    TableListAddClickListener(
            TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public void onClick(View v) {
        // The list activity is the Intent context, so the new screen starts from it.
        Intent intent = new Intent(tableListActivity, TableCodeAddActivity.class);
        intent.putExtra("storecode", tableListActivity.storeCode);
        tableListActivity.startActivity(intent);
    }
}
