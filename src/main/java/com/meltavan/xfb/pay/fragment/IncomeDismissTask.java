/*
 * Closes the loading dialog; IncomeQueryTask posts it to the UI thread.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class IncomeDismissTask implements Runnable {
   final IncomeQueryTask queryTask;

	IncomeDismissTask(IncomeQueryTask incomeQueryTask) {
		this.queryTask = incomeQueryTask;
	}

	@Override
   public void run() {
       // Static call, so the stored query task is not read.
       LoadingDialog.dismiss();
   }
}
