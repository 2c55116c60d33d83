/*
 * UI-thread step after HomeDataLoadTask: refreshes the home fragment's shortcuts, but only while
 * that fragment is the current one.
 */
package com.meltavan.xfb.pay.activitys;

class HomeDataLoadDoneTask implements Runnable {

	final HomeDataLoadTask loadTask;
	
	HomeDataLoadDoneTask(HomeDataLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public void run() {
		if(loadTask.activity.isCurrentFragment(loadTask.activity.homeFragment)){
			loadTask.activity.homeFragment.refreshShortcuts();
		}
	}

}
