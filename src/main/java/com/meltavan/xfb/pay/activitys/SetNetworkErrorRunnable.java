/*
 * UI-thread step after a message load fails with error code 22. It puts the state view into state
 * 2 and ends the refresh.
 */
package com.meltavan.xfb.pay.activitys;

class SetNetworkErrorRunnable implements Runnable {
    final LoadMessageListTask task;

    SetNetworkErrorRunnable(LoadMessageListTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        task.activity.stateView.setViewState(2);
        task.activity.finishRefresh();
    }
}
