/*
 * Updates the account's user name through the PayApi singleton, with the new name, user type and
 * uid held by the activity, then posts message 1.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;

class ChangeUserInfoTask implements Runnable {
    final ChangeUserInfoActivity activity;

	ChangeUserInfoTask(ChangeUserInfoActivity changeUserInfoActivity) {
        this.activity = changeUserInfoActivity;
    }

    @Override
    public void run() {
        try {
            // With no account the call is skipped and no message is posted.
            if (this.activity.account != null) {
                this.activity.response = PayApi.getInstance().updateUsername(this.activity.newName, this.activity.account.getUserType(), this.activity.account.getUid());
                this.activity.sendHandlerMessage(1, null);
            }
        } catch (PayException e) {
            this.activity.handleServiceException(e);
        }
    }
}
