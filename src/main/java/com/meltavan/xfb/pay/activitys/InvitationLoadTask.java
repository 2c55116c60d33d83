/*
 * Worker-thread task that verifies an invitation code with the pay service, stores the reply in
 * the activity's response field and posts handler message 1. A PayException goes to
 * handleServiceException instead, so no message is sent.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class InvitationLoadTask implements Runnable {
    final InvitationActivity invitationActivity;
    final String invitationCode;

    InvitationLoadTask(InvitationActivity activity, String code) {
        this.invitationActivity = activity;
        this.invitationCode = code;
    }

    @Override
    public void run() {
        try {
            this.invitationActivity.response = this.invitationActivity.payService.verifyRecommender(this.invitationCode);
            this.invitationActivity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            this.invitationActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
