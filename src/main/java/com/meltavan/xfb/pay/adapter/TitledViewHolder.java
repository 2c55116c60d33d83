/*
 * Caches one titled row's three text views, stored as the row's tag for reuse.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

/**
 * 带标题的列表项ViewHolder
 *
 */
class TitledViewHolder {
    final TitledListAdapter adapter;
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	
	TitledViewHolder(TitledListAdapter adapter) {
		this.adapter = adapter;
	}
}
