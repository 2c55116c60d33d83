/*
 * Caches an order row's amount, date, state, icon and order-number views, plus the owning
 * OrderAdapter.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
    TextView tvAmount;
    TextView tvDate;
    TextView tvState;
    ImageView ivIcon;
    TextView tvOrderId;

    final OrderAdapter adapter;

    OrderViewHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }
}
