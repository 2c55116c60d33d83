/*
 * Timer callback that clears exitPending and sets exitTimerScheduled, running on the Timer's own
 * thread.
 */
package com.meltavan.xfb.pay.activitys;

import java.util.TimerTask;

class HomeHideTimerTask extends TimerTask {

	final HomeActivity activity;
	
	HomeHideTimerTask(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
        activity.exitPending = false;
        activity.exitTimerScheduled = true;
    }

}
