/*
 * Forwards a tap on a row's text to the adapter's listener with code 1 and the position captured
 * at bind time.
 */
package com.meltavan.xfb.pay.adapter;

import android.view.View;

class TextClickListener implements View.OnClickListener {

	final TextActionAdapter adapter;
	
	final int position;

	TextClickListener(TextActionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemAction(1, position);
	}

}
