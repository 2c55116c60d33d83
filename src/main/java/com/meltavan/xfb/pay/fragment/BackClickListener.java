/*
 * Back button for the selected-goods screen; it pops the fragment back stack, returning to the
 * previous fragment.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Holds the goods fragment only to reach its fragment manager.
 */
class BackClickListener implements View.OnClickListener {
    final GoodsSelectedFragment goodsFragment;

	BackClickListener(GoodsSelectedFragment goodsSelectedFragment) {
		this.goodsFragment = goodsSelectedFragment;
	}

	@Override
    public void onClick(View view) {
        goodsFragment.getFragmentManager().popBackStack();
    }
}
