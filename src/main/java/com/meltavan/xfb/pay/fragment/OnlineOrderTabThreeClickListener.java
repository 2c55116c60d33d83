package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Click handler that calls OnlineOrderFragment.selectTab(3); the sibling listeners do the same for
 * tabs 0, 1 and 2.
 */
class OnlineOrderTabThreeClickListener implements View.OnClickListener {

    final OnlineOrderFragment fragment;

    OnlineOrderTabThreeClickListener(OnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(3);
    }
}
