package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Click handler that calls OnlineOrderFragment.selectTab(1); the sibling listeners do the same for
 * tabs 0, 2 and 3.
 */
class OnlineOrderTabOneClickListener implements View.OnClickListener {

    final OnlineOrderFragment fragment;

    OnlineOrderTabOneClickListener(OnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(1);
    }
}
