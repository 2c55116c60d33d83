/*
 * Opens CashierState for a tapped online order and passes the order's id under "onlineorderitem".
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OnlineOrderItemClickListener implements AdapterView.OnItemClickListener
{
    final OnlineOrderActivity activity;
    OnlineOrderItemClickListener(OnlineOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is a leading row that isn't an order, so the adapter is read at position - 1;
        // tapping position 3, for example, opens adapter item 2. A tap on an empty orderList does
        // nothing.
        if (activity.orderList.size() > 0 && position > 0) {
            Intent intent1 = new Intent(activity, CashierState.class);
            intent1.putExtra("onlineorderitem", activity.adapter.getItemAt(position - 1).getOrderId());
            activity.startActivity(intent1);
        }
    }
}
