/*
 * Caches the icon and four text views of one PaymentRecordAdapter row, kept in the view tag so
 * recycled rows skip findViewById lookups.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PaymentRecordHolder {
	ImageView iconView;
	TextView amountView;
	TextView nameView;
	TextView descriptionView;
	TextView orderIdView;
	
	final PaymentRecordAdapter owner;
	
	PaymentRecordHolder(PaymentRecordAdapter paymentRecordAdapter) {
		this.owner = paymentRecordAdapter;
	}
	
}
