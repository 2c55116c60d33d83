/*
 * Adds the fragment's keyboardFragment with argument 0, sets the left menu status to -1 and
 * switches the header to style 1.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    ResetClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onClick(View paramView) {
        this.fragment.addFragment(this.fragment.keyboardFragment, 0);
        this.fragment.leftMenu.setStatus(-1);
        this.fragment.setHeaderStyle(1);
    }
}
