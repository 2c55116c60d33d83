package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

/**
 * Holds the three text views of one order row so that recycled rows skip findViewById.
 */
class OrderViewHolder3 {

    final OrderAdapter3 adapter;
    TextView nameView;
    TextView amountView;
    TextView detailView;

    OrderViewHolder3(OrderAdapter3 adapter) {
        this.adapter = adapter;
    }

}
