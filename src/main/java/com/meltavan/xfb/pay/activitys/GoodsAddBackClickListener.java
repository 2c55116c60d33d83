/*
 * Click handler that passes the click to GoodsAddActivity.onBackPressed, as if the system back key
 * had been pressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class GoodsAddBackClickListener implements View.OnClickListener {

	final GoodsAddActivity activity;
	
	GoodsAddBackClickListener(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
