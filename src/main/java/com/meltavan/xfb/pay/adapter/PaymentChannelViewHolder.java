/*
 * The fields start null and are package-private so code in this package can set them. The
 * constructor only records the adapter.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

/**
 * Caches the views of one StickyPagedAdapter item row.
 */
class PaymentChannelViewHolder {

	final StickyPagedAdapter adapter;
	TextView  titleView;
	ProgressBar progressBar;
	TextView  subtitleView;
	TextView  amountView;

	SmartImageView imageView;

	PaymentChannelViewHolder(StickyPagedAdapter adapter) {
		this.adapter = adapter;
	}
}
