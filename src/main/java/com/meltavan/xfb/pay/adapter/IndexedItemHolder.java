/*
 * Caches the title and index views of one IndexedItemAdapter row for recycling.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

class IndexedItemHolder {
	TextView titleView;
	TextView indexView;

	final IndexedItemAdapter owner;

	IndexedItemHolder(IndexedItemAdapter indexedItemAdapter) {
		this.owner = indexedItemAdapter;
	}

}
