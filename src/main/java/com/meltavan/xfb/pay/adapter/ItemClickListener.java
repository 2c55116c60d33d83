package com.meltavan.xfb.pay.adapter;

import android.view.View;

import com.meltavan.xfb.pay.model.CheckableItem;

/**
 * Tap on one checkable tab item.
 */
public interface ItemClickListener {

	/**
	 * Gets the tapped position, its view and the item at that position.
	 */
	void onItemClick(int position, View view, CheckableItem item);
}
