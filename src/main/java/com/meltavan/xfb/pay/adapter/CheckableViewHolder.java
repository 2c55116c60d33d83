/*
 * Caches the five TextViews and one CheckBox of one CheckableListAdapter row.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CheckableViewHolder {
	TextView tvName;
	TextView tvCode;
	TextView tvAmount;
	TextView tvPrice;	
	TextView tvDate;
	CheckBox checkBox;
}
