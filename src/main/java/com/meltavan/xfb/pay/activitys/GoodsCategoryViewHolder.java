package com.meltavan.xfb.pay.activitys;

/**
 * Only holds the activity reference.
 */
class GoodsCategoryViewHolder {

	final GoodsCategoryActivity activity;
	
	GoodsCategoryViewHolder(GoodsCategoryActivity activity) {
		this.activity = activity;
	}

}
