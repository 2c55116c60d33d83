/*
 * Calls onBackPressed on the fragment's activity field, which must be non-null when the click
 * arrives.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Back area of the cashier header: leaves the cashier screen.
 */
class CashierHomeBackClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    CashierHomeBackClickListener(CashierHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
