/*
 * Sends the account balance screen back when its dialog is cancelled, by calling the activity's
 * onBackPressed from the dialog's cancel callback.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class AccountBalanceCancelListener implements DialogInterface.OnCancelListener {
	final AccountBalanceActivity activity;

	AccountBalanceCancelListener(AccountBalanceActivity accountBalanceActivity) {
	    this.activity = accountBalanceActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	    this.activity.onBackPressed();
	}
}
