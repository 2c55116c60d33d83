/*
 * Polls the JD order state for the handler's current order on each timer tick. It increments the
 * static PayHandler.count before querying, so failed queries still count toward the timeout. A
 * reply is stored in payResult and signalled with what 2. On PayException the activity receives
 * the error and an empty what 2 is still sent, so the retry limit is checked.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.TimerTask;

class JdQueryStateTask extends TimerTask {
    final JdPayHandler owner;

    JdQueryStateTask(JdPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            PayHandler.count++;
            Logger.debug("queryAlipayState ========== > mOrderInfo.getOrderid() : " + owner.payInfo.getOrderid() + ", time : "
                    + StringUtil.getCurrentTime() + ", count : " + PayHandler.count);
            owner.payResult = owner.payService.queryJdOrder(owner.payInfo.getOrderid());

            if (owner.payResult != null) {
                Message message = Message.obtain(owner, 2);
                message.obj = owner.payResult;
                message.sendToTarget();
            }
        } catch (PayException e) {
            owner.activity.handleServiceException(e);
            owner.sendEmptyMessage(2);
        }
    }
}
