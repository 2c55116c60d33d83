/*
 * Forwards a tap on a row's toggle image to the adapter's listener with code 2 and the position
 * captured at bind time.
 */
package com.meltavan.xfb.pay.adapter;

import android.view.View;

class IconClickListener implements View.OnClickListener {

	final TextActionAdapter adapter;

	final int position;

	IconClickListener(TextActionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemAction(2, position);
	}

}
