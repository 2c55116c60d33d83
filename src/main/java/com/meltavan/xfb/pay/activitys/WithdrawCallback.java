/*
 * Receives the pay password typed into an input dialog. Once enough characters are entered, it
 * closes the dialog and submits the password with the stored amount and card.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.InputCallback;
import com.meltavan.xfb.pay.view.InputDialog;

class WithdrawCallback implements InputCallback {
    final WithdrawActivity activity;
    final InputDialog dialog;
    final String money;
    final String cardNo;

    WithdrawCallback(WithdrawActivity activity, InputDialog dialog, String money, String cardNo) {
        this.activity = activity;
        this.dialog = dialog;
        this.money = money;
        this.cardNo = cardNo;
    }

    @Override
    public void onInput(String pwd) {
        // Six or more characters are needed; shorter input is ignored and the dialog stays open.
        if (pwd.length() > 5) {
            dialog.dismiss();
            activity.submitPayPassword(pwd, money, cardNo);
        }
    }

}
