/*
 * Runs the JD micropay request for a scanned auth code on a pool thread and reports back to the
 * owning JdPayHandler through its message queue. The reply is first stored in the handler's shared
 * payResult, then posted as what 1. Error code 2005 becomes what 2005, and any other PayException
 * goes straight to the activity.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;

class JdCreateOrderTask implements Runnable {
    final JdPayHandler owner;
    final String authCode;

    JdCreateOrderTask(JdPayHandler owner, String authCode) {
        this.owner = owner;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        try {
            owner.payResult = owner.payService.microPayJd(owner.payInfo.getOrderid(),
                    owner.payInfo.getAmount(), owner.payInfo.getBody(),
                    authCode);

            if (owner.payResult != null) {
                Message message = Message.obtain(owner, 1);
                message.obj = owner.payResult;
                message.sendToTarget();
            }
        } catch (PayException e) {
            if (e.getErrorCode() == 2005) {
                Message.obtain(owner, 2005).sendToTarget();
            } else {
                owner.activity.handleServiceException(e);
            }
        }
    }
}
