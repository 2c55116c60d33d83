/*
 * Opens CashierState for the tapped online order and passes the order's id as the extra
 * "onlineorderitem".
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.activitys.CashierState;

class OnlineOrderItemClickListener implements AdapterView.OnItemClickListener {

    final OnlineOrderFragment fragment;

    OnlineOrderItemClickListener(OnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is ignored and the other rows map to adapter index position - 1, so tapping
        // position 3 opens the item at index 2. Nothing happens while orderList is empty.
        if (fragment.orderList.size() > 0 && position > 0) {
            Intent intent = new Intent(fragment.activity, CashierState.class);
            intent.putExtra("onlineorderitem",
                    fragment.orderAdapter.getItemAt(position - 1).getOrderId());
            fragment.startActivity(intent);
        }
    }
}
