package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.fragment.OnBadgeClearedListener;

/**
 * Resets the badge count and hides the badge.
 */
class HomeBadgeClearListener implements OnBadgeClearedListener {

	final HomeActivity activity;
	
	HomeBadgeClearListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBadgeCleared() {
		activity.badgeCount = 0;
		activity.badgeView.setVisibility(View.GONE);
		activity.badgeView.setText("0");                
	}

}
