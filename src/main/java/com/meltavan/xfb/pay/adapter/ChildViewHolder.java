/*
 * Caches one child merchant row's three text views, stored as the row's tag for reuse.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

/**
 * 分组下的商家子项乘载类
 *
 */
class ChildViewHolder {
    final MerchantExpandableAdapter adapter;	
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	
	ChildViewHolder(MerchantExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
