/*
 * Called when badges are cleared: sets unreadCount to 0, hides the unread badge and resets its
 * text to "0" so no stale count remains.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.fragment.OnBadgeClearedListener;

class HomeBadgeClearListener implements OnBadgeClearedListener {

	final HomeActivity activity;
	
	HomeBadgeClearListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void reload() {
		activity.unreadCount = 0;
		activity.unreadBadge.setVisibility(View.GONE);
		activity.unreadBadge.setText("0");                
	}

}
