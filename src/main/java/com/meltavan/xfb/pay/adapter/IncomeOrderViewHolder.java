/*
 * The fields are package-private so IncomeOrderAdapter.getView can fill them and read them back
 * for recycled rows.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

/**
 * Holds the child views of one order row so they are looked up only once and reused through the
 * view tag.
 */
class IncomeOrderViewHolder {
	final IncomeOrderAdapter adapter;
	TextView nameView;
	TextView orderIdView;
	TextView amountView;
	TextView statusView;
	SmartImageView imageView;

	IncomeOrderViewHolder(IncomeOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
