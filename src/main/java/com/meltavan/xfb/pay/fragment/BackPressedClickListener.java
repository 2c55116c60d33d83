/*
 * Click handler that forwards the click to the host activity's back handling, as if the back key
 * were pressed.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class BackPressedClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    BackPressedClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onClick(View paramView) {
        this.fragment.activity.onBackPressed();
    }
}
