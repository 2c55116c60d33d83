/*
 * Caches a cell_store_list row's views for StoreAdapter. iconA, iconB, layoutA and layoutB are
 * toggled per row from the store's verify status and type.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StoreViewHolder {

    final StoreAdapter adapter;
    TextView storeNameView;
    TextView addressView;
    TextView phoneView;
    TextView contactView;
    TextView statusView;

    TextView typeView;
    ImageView iconA;
    ImageView iconB;
    LinearLayout layoutA;
    RelativeLayout layoutB;

    StoreViewHolder(StoreAdapter adapter){
        this.adapter = adapter;
    }

}
