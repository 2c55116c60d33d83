/*
 * Groups five text views for one list row along with the PayRecordAdapter instance passed to its
 * constructor.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

class RecordViewHolder {
	TextView titleView;
	TextView amountView;
	TextView statusView;
	TextView remarkView;
	TextView dateView;
	
	final PayRecordAdapter owner;
	
	RecordViewHolder(PayRecordAdapter payRecordAdapter) {
		this.owner = payRecordAdapter;
	}
	
}
