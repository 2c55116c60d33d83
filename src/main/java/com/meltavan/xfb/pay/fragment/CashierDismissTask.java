/*
 * Dismisses the shared loading dialog; CashierPayTask posts it to the UI thread.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class CashierDismissTask implements Runnable {
   final CashierPayTask cashierTask;

	CashierDismissTask(CashierPayTask cashierPayTask) {
		this.cashierTask = cashierPayTask;
	}

	@Override
   public void run() {
       // Static call, so the stored pay task goes unread.
       LoadingDialog.dismiss();
   }
}
