package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Click handler that calls OnlineOrderFragment.selectTab(0); the sibling listeners do the same for
 * tabs 1, 2 and 3.
 */
class OnlineOrderTabZeroClickListener implements View.OnClickListener {

    final OnlineOrderFragment fragment;

    OnlineOrderTabZeroClickListener(OnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(0);
    }
}
