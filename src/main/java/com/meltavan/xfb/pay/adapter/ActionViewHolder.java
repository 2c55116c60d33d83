/*
 * Caches the text, toggle and icon views of one TextActionAdapter row, kept in the row's view tag
 * for reuse.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActionViewHolder {
	TextView textView;
	ImageView toggleView;
	ImageView iconView;
	
	final TextActionAdapter owner;
	
	ActionViewHolder(TextActionAdapter textActionAdapter) {
		this.owner = textActionAdapter;
	}
}
