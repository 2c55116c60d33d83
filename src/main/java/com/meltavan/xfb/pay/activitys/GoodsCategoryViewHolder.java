package com.meltavan.xfb.pay.activitys;

import android.webkit.JavascriptInterface;

/**
 * The page's window.windowInterface: its close buttons (name "closeme") close the screen.
 */
class GoodsCategoryViewHolder {

	final GoodsCategoryActivity activity;
	
	GoodsCategoryViewHolder(GoodsCategoryActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void closeWindow() {
		activity.finish();
	}

}
