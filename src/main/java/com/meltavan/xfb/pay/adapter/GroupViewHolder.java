/*
 * Caches one group row's arrow and two text views, stored as the row's tag for reuse.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    final MerchantExpandableAdapter adapter;
    ImageView arrowView;
	TextView nameView;
	TextView countView;
	
	GroupViewHolder(MerchantExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
