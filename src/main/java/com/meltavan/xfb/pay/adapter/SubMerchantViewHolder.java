/*
 * Created once per inflated row by SubMerchantAdapter.getView and stored as that row's tag.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

/**
 * Holds the three text views of one order row so that recycled rows skip findViewById.
 */
class SubMerchantViewHolder {

    final SubMerchantAdapter adapter;
    TextView nameView;
    TextView amountView;
    TextView detailView;

    SubMerchantViewHolder(SubMerchantAdapter adapter) {
        this.adapter = adapter;
    }

}
