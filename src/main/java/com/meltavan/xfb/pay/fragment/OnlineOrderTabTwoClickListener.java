package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Click handler that calls OnlineOrderFragment.selectTab(2); the sibling listeners do the same for
 * tabs 0, 1 and 3.
 */
class OnlineOrderTabTwoClickListener implements View.OnClickListener {

    final OnlineOrderFragment fragment;

    OnlineOrderTabTwoClickListener(OnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(2);
    }
}
