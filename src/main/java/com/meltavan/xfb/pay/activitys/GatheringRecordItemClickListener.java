/*
 * Opens the order details screen for a tapped gathering record and passes the record's order id as
 * the orderid extra.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.model.OrderItem;

class GatheringRecordItemClickListener implements AdapterView.OnItemClickListener {
    final GatheringRecordActivity activity;

    GatheringRecordItemClickListener(GatheringRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 and taps on an empty list are ignored; position 1 maps to adapter record 0.
        if (activity.dataList.size() == 0 || position == 0)
            return;
        OrderItem orderItem = activity.adapter
                .getRecord(position - 1);
        Intent intent = new Intent(activity,
                com.meltavan.xfb.pay.activitys.OrderInfoActivity.class);
        intent.putExtra("orderid", orderItem.getOrderid());
        activity.startActivity(intent);
    }
}
