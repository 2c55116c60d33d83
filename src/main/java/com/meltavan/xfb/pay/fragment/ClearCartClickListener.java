/*
 * Clear-cart button: empties the current order, then tells the fragment's listener.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;

class ClearCartClickListener implements View.OnClickListener {

    final GoodsSelectedFragment goodsFragment;

	ClearCartClickListener(GoodsSelectedFragment goodsSelectedFragment) {
		this.goodsFragment = goodsSelectedFragment;
	}

	@Override
    public void onClick(View view) {
        // Reset comes first, so the listener sees an already empty order.
        PayManager.getInstance().resetCurrentOrder();
        goodsFragment.selectedListener.onCartCleared();
    }
}
