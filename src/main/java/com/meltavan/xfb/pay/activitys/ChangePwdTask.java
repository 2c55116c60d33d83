/*
 * Changes the user's password through payService using the old and new values plus the account's
 * uid and user type, then posts message 200 when a reply arrives.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class ChangePwdTask implements Runnable {
    final ChangePwdActivity activity;
    final String oldPassword;
    final String newPassword;

    ChangePwdTask(ChangePwdActivity changePwdActivity, String str, String str2) {
        this.activity = changePwdActivity;
        this.oldPassword = str;
        this.newPassword = str2;
    }

    @Override
    public void run() {
        try {
            this.activity.response = this.activity.payService.changePassword(this.oldPassword, this.newPassword, this.activity.account.getUid(), this.activity.account.getUserType());
            // A null reply sends no message, so the screen gets neither success nor error feedback
            // from this task.
            if (this.activity.response != null) {
                this.activity.sendHandlerMessage(200, null);
            }
        } catch (PayException e) {
            this.activity.handleServiceException(e);
        }
    }
}
