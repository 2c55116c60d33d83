/*
 * Holds a reference to a GoodsCategoryActivity and has no other members.
 */
package com.meltavan.xfb.pay.activitys;

class GoodsCategoryCacheHolder {

	final GoodsCategoryActivity activity;
	
	GoodsCategoryCacheHolder(GoodsCategoryActivity activity) {
		this.activity = activity;
	}

}
