/*
 * UI-thread step after a message load fails with a code other than 22. It puts the state view into
 * state 1 and ends the refresh.
 */
package com.meltavan.xfb.pay.activitys;

class SetLoadFailedRunnable implements Runnable {
    final LoadMessageListTask task;

    SetLoadFailedRunnable(LoadMessageListTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        task.activity.stateView.setViewState(1);
        task.activity.finishRefresh();
    }
}
