/*
 * Opens the pay-code screen for a tapped table entry, passing its name, its extra key under
 * "qrurl" and the activity's store name as Intent extras.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.meltavan.xfb.pay.model.MerchantAccount;

class TableListItemClickListener implements AdapterView.OnItemClickListener {

    final TableListActivity tableListActivity;

    TableListItemClickListener(
            TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the list position minus one, so a tap at position 1 reads table
        // item 0.
        MerchantAccount merchant = tableListActivity.adapter.getTableItem(position - 1);
        String name = merchant.getName();
        // The value sent as "qrurl" is the account's extra key, not a separate URL field.
        String qrUrl = merchant.getExtraKey();
        Intent intent = new Intent(tableListActivity, StorePaycodeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("qrurl", qrUrl);
        intent.putExtra("storename", tableListActivity.storeName);
        tableListActivity.startActivity(intent);
    }
}
