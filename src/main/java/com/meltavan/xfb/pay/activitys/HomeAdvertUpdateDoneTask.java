/*
 * UI-thread step after a successful advert update: the banners are refreshed only while the home
 * fragment is the current one.
 */
package com.meltavan.xfb.pay.activitys;

class HomeAdvertUpdateDoneTask implements Runnable {

	final HomeAdvertUpdateTask updateTask;
	
	HomeAdvertUpdateDoneTask(HomeAdvertUpdateTask updateTask) {
		this.updateTask = updateTask;
	}
	
	@Override
	public void run() {
		if(updateTask.activity.isCurrentFragment(updateTask.activity.homeFragment)){
			updateTask.activity.homeFragment.refreshBanners();
		}
	}

}
