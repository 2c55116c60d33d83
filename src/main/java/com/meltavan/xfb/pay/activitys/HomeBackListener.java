/*
 * Back-listener callback whose refresh request calls registerPush on HomeActivity.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.OnBackListener;

class HomeBackListener implements OnBackListener {

	final HomeActivity activity;
	
	HomeBackListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefreshRequested() {
		activity.registerPush();            
	}

}
