/*
 * Submits a card micropay for the given order id on a pool thread, charging the logged-in user's
 * uid, and reports to MemberPayHandler by message. The order id is written into payInfo first, so
 * the later query timer polls that same id. Success posts what 190 with payResult, error code 2005
 * posts 2005, and any other PayException goes to the activity.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;

class MemberCreateOrderTask implements Runnable {
    final MemberPayHandler owner;
    final String orderId;

    MemberCreateOrderTask(MemberPayHandler owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            String userid = PayManager.getInstance().getUser().getUid();
            owner.payInfo.updateOrderId(orderId);
            owner.payResult = owner.payService.microPayCard(orderId,
                    owner.payInfo.getAmount(), owner.payInfo.getBody(),
                    userid);
            if (owner.payResult != null) {
                Message message = Message.obtain(owner, 190);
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
