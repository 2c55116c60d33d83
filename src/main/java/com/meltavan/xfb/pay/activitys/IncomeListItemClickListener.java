/*
 * Opens the detail screen for a tapped income row, passing that row's order id.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IncomeListItemClickListener implements AdapterView.OnItemClickListener {
    final IncomeListActivity activity;

    IncomeListItemClickListener(IncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.dataList != null && activity.adapter != null && activity.dataList.size() > 0) {
            // Position 0 does not map to an adapter item, so rows are read at position - 1;
            // tapping position 1 opens the first order. Nothing happens until both the data list
            // and the adapter exist.
            if (position > 0) {
                Intent intent = new Intent(activity, IncomeListDetailActivity.class);
                intent.putExtra("orderid", activity.adapter.getOrderAt(position - 1).getOrderid());
                activity.startActivity(intent);
            }
        }
    }
}
