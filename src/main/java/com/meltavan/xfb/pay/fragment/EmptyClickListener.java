package com.meltavan.xfb.pay.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    EmptyClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    /**
     * Accepts the click and ignores it. The stored fragment is never read.
     */
    public void onClick(View paramView) {
    }
}
