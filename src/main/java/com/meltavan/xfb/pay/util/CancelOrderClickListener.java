/*
 * Dismisses the dialog and closes the cashier screens through ActivityCollector. When
 * CashierState.isShowing is set, it also finishes the order, payment and cashier activities listed
 * below. In every case it then finishes CashierActivity and clears the flag.
 */
package com.meltavan.xfb.pay.util;

import android.app.Dialog;
import android.view.View;

import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.manager.ActivityCollector;

final class CancelOrderClickListener implements View.OnClickListener {
    final Dialog dialog;


    CancelOrderClickListener(Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (CashierState.isShowing) {
            String[] activityArray4 = {"OnlineOrderActivity", "OnlineOrderPaymentActivity", "AusCashierActivity"};
            for (int i = 0; i < activityArray4.length; i++) {
                ActivityCollector.getInstance().finishActivity(activityArray4[i]);
            }
        }
        ActivityCollector.getInstance().finishActivity("CashierActivity");
        // Reset after the finishes so that later checks see no cashier showing.
        CashierState.isShowing = false;
    }

}
