/*
 * Click handler that asks the cashier fragment to open its input dialog; it holds only that
 * fragment reference.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    ActionClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onClick(View paramView) {
        this.fragment.showInputDialog();
    }
}
