/*
 * Saves the cashier-name form, choosing the action from the activity's type field.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ChangeCashierNameSaveListener implements View.OnClickListener {
    final ChangeCashierNameActivity activity;

	ChangeCashierNameSaveListener(ChangeCashierNameActivity changeCashierNameActivity) {
        this.activity = changeCashierNameActivity;
    }

    @Override
    public void onClick(View v) {
        // Type 21 adds a new cashier and 22 updates an existing one; any other value makes the
        // click do nothing.
        switch (this.activity.type) {
            case 21:
                this.activity.addCashier();
                return;
            case 22:
                this.activity.updateCashier();
                return;
            default:
                return;
        }
    }
}
