package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Runs on the UI thread after PayMethodQueryTask finishes and dismisses the shared LoadingDialog.
 */
class PayMethodProgressDismissTask implements Runnable {

	final PayMethodQueryTask task;

	PayMethodProgressDismissTask(PayMethodQueryTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
	}
}
