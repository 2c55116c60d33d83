/*
 * Worker that submits an Alipay scan payment for the handler's current order and reports back to
 * AlipayHandler through its message queue.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;

class AlipayPayTask implements Runnable {

    final AlipayHandler owner;
    final String scanCode;

    AlipayPayTask(AlipayHandler handler, String scanCode) {
        this.owner = handler;
        this.scanCode = scanCode;
    }

    @Override
    public void run() {
        try {
            // The result is stored on the handler before posting, so handleMessage can also read
            // it from the field. A null result posts nothing.
            this.owner.payResult = owner.payService.microPayAlipay(owner.payInfo.getOrderid(), owner.payInfo.getAmount(), owner.payInfo.getBody(), this.scanCode);
            if (owner.payResult != null) {
                Message message = Message.obtain(owner, 19);
                message.obj = owner.payResult;
                message.sendToTarget();
            }

        } catch (PayException e) {
            // Only error 2005 becomes a message. Any other PayException goes to
            // handleServiceException on this worker thread, and other exceptions propagate.
            if (e.getErrorCode() == 2005) {
                Message.obtain(owner, 2005).sendToTarget();
            } else {
                owner.activity.handleServiceException(e);
            }
        }

    }
}
