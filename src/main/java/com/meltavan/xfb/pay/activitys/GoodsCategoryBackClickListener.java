/*
 * Click handler that passes the click to GoodsCategoryActivity.onBackPressed, as the system back
 * key would.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class GoodsCategoryBackClickListener implements View.OnClickListener {

	final GoodsCategoryActivity activity;
	
	GoodsCategoryBackClickListener(GoodsCategoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
