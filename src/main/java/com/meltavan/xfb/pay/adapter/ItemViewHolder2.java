package com.meltavan.xfb.pay.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

/**
 * Caches the views of one StickyPagedAdapter item row.
 */
class ItemViewHolder2 {

	final StickyPagedAdapter adapter;
	TextView  titleView;
	ProgressBar progressBar;
	TextView  subtitleView;
	TextView  amountView;

	SmartImageView imageView;

	ItemViewHolder2(StickyPagedAdapter adapter) {
		this.adapter = adapter;
	}
}
