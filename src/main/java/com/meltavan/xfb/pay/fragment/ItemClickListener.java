/*
 * Opens the order detail screen for a tapped trade record, passing that order's id as the
 * "orderid" intent extra.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
import com.meltavan.xfb.pay.model.OrderItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final TradeRecordFragment fragment;

    ItemClickListener(final TradeRecordFragment tradeRecordFragment) {
        this.fragment = tradeRecordFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // position 0 is the list header
        if (fragment.records.size() == 0 || arg2 == 0)
            return;

        // List positions run one ahead of adapter records because of the header, so tapping
        // position 3 opens record index 2.
        OrderItem orderItem = fragment.adapter.getRecord(arg2 - 1);
        Intent intent = new Intent(fragment.activity,
                OrderInfoActivity.class);
        intent.putExtra("orderid", orderItem.getOrderid());
        fragment.startActivity(intent);
    }
}
