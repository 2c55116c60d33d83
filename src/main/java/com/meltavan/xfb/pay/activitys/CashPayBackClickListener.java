/*
 * Back button for the cash payment screen: it clears the PayManager singleton's current order
 * before going back, so the abandoned order does not stay current.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;

class CashPayBackClickListener implements View.OnClickListener {
    final CashPayActiviy activity;

    CashPayBackClickListener(CashPayActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PayManager.getInstance().resetCurrentOrder();
        activity.onBackPressed();
    }
}
