/*
 * Keeps a menu row's TextView in the row view's tag, so OrderMenuAdapter.getView can skip
 * findViewById on reused rows.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.TextView;

class MenuItemViewHolder {
        TextView textView;
        final OrderMenuAdapter adapter;

        MenuItemViewHolder(OrderMenuAdapter adapter) {
            this.adapter = adapter;
        }
}
