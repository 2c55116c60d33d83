/*
 * Posted to the UI thread from the finally block of every gathering-record load, even a failed
 * one, to call stopRefresh and dismiss the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class GatheringRecordLoadDoneTask implements Runnable {

	final GatheringRecordLoadTask loadTask;
	
	GatheringRecordLoadDoneTask(GatheringRecordLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public void run() {
		loadTask.activity.stopRefresh();
		LoadingDialog.dismissLoading();        
    }

}
