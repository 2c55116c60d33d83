/*
 * Caches the status and count views of one StatusMapAdapter row for reuse.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

class StatusViewHolder {
	TextView statusView;
	
	TextView countView;
	
	final StatusMapAdapter owner;
	
	StatusViewHolder(StatusMapAdapter statusMapAdapter) {
		this.owner = statusMapAdapter;
	}
}
