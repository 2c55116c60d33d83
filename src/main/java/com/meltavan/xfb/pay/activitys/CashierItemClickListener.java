/*
 * Opens the income list for one cashier when a row of the cashier statement list is tapped,
 * passing that cashier's username and the activity's current date flag, store code and date range
 * as extras.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.util.Logger;

class CashierItemClickListener implements AdapterView.OnItemClickListener {
    final IncomeStatementCashierActivity activity;

    CashierItemClickListener(IncomeStatementCashierActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.dataList.size() > 0) {
            // Position 0 does not map to an adapter item, so rows are read at position - 1;
            // tapping position 3 opens the cashier at adapter index 2.
            if (position > 0) {
                Intent intent = new Intent(activity, IncomeListActivity.class);
                intent.putExtra("fromflag", "cashier");
                intent.putExtra("creator", activity.adapter.getCashierItem(position - 1).getUsername());
                intent.putExtra("dateflag", activity.dateFlag);
                intent.putExtra("storecode", activity.storeCode);
                intent.putExtra("startdate", activity.startDate);
                intent.putExtra("enddate", activity.endDate);
                Logger.debug("dateFlag11111111111111" + activity.dateFlag);
                activity.startActivity(intent);
            }
        }
    }
}
