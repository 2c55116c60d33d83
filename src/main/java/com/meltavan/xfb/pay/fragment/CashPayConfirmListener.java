/*
 * Confirm button handler that starts the cash payment by calling submitPayment on the fragment on
 * every click.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.activitys.CashierState;


class CashPayConfirmListener implements View.OnClickListener {
	final CashPayFragment fragment;

	CashPayConfirmListener(CashPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
        if (CashierState.isShowing) {
        }
		fragment.submitPayment();
	}
}
