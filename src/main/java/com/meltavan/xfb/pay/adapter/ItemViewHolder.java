/*
 * Caches a Goods row's three TextViews and two ImageViews, plus the owning ItemListAdapter.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    TextView tvName;
    TextView tvPrice;
    TextView tvQuantity;
    ImageView ivDecrease;
    ImageView ivIncrease;

    final ItemListAdapter adapter;

    ItemViewHolder(ItemListAdapter adapter) {
        this.adapter = adapter;
    }
}
