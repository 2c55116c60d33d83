package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder that keeps a reference to the TerminalAdapter that created it.
 */
class PageItemViewHolder {
	TextView tvTitle;
	TextView tvTime;
	TextView tvAmount;
	ImageView ivIcon;

	final TerminalAdapter adapter;

	PageItemViewHolder(TerminalAdapter adapter) {
		this.adapter = adapter;
	}
}
