/*
 * Click listener bound to a GoodsAddActivity; its onClick makes no change to the view or the
 * activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class GoodsAddEmptyClickListener implements View.OnClickListener {

	final GoodsAddActivity activity;
	
	GoodsAddEmptyClickListener(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}

}
