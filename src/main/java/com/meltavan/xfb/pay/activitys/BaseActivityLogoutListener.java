/*
 * Title-bar listener that clears CashierState.isShowing and PayManager's current order, then acts
 * as the back key.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;

 class BaseActivityLogoutListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityLogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CashierState.isShowing = false;
        PayManager.getInstance().resetCurrentOrder();
        activity.onBackPressed();
    }
}
