/*
 * Caches the two text views and background image of one CardListAdapter row for reuse via the view
 * tag.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
	TextView valueView;
	TextView titleView;
	ImageView backgroundView;
	
	final CardListAdapter owner;
	
	CardViewHolder(CardListAdapter cardListAdapter) {
		this.owner = cardListAdapter;
	}
}
