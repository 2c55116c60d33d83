/*
 * Quick-amount button handler that puts the fixed value 100 into the fragment's amount field,
 * replacing any typed text.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;


class CashPayAmount100Listener implements View.OnClickListener {
	final CashPayFragment fragment;

	CashPayAmount100Listener(CashPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.amountView.setText("100");
	}
}
