/*
 * Caches the name view of one MapItemAdapter row and keeps that adapter.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

/**
 * @desc: 列表项持有者
 */
class MapItemHolder {
	/**
	 * 名称
	 */
	TextView nameView;
	final MapItemAdapter adapter;

	MapItemHolder(MapItemAdapter adapter) {
		this.adapter = adapter;
	}
}
