/*
 * Caches one bill row's four text views, kept as the row's tag for reuse.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

// 账单viewHolder
class BillViewHolder {
    final BillAdapter adapter;
	TextView dateView;
	TextView payTypeView;
	TextView merchantView;
	TextView amountView;
	
	BillViewHolder(BillAdapter adapter) {
		this.adapter = adapter;
	}
}
