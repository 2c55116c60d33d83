/*
 * Caches the label view of one SelectableAdapter row for recycling via the tag.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

class SelectableHolder {
	TextView labelView;
	
	final SelectableAdapter owner;
	
	SelectableHolder(SelectableAdapter selectableAdapter) {
		this.owner = selectableAdapter;
	}
}
