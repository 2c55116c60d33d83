package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Back area of the cashier header: leaves the cashier screen.
 */
class BackClickListener2 implements View.OnClickListener {
    final CashierHomeFragment fragment;

    BackClickListener2(CashierHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the activity's own back handling, so any override there applies here too.
     */
    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
