/*
 * Opens OrderInfoActivity for the tapped payment record, passing its order id under the extra
 * "orderid".
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
import com.meltavan.xfb.pay.model.OrderRecord;

class PosRecordItemClickListener implements AdapterView.OnItemClickListener {
    final PosRecordFragment fragment;

    PosRecordItemClickListener(PosRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The first row holds no record, so position 0 is ignored and every later position is
        // shifted down by one; for example, position 3 opens record index 2. An empty record list
        // ignores all taps.
        if (fragment.records.size() == 0 || position == 0) {
            return;
        }

        OrderRecord orderInfo = fragment.adapter.getRecord(position - 1);

        Intent intent = new Intent(fragment.activity, OrderInfoActivity.class);
        intent.putExtra("orderid", orderInfo.getOrderId());
        fragment.startActivity(intent);
    }
}
