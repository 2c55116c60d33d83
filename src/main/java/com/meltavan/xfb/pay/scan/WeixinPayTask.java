/*
 * Worker that submits a WeChat scan payment for the handler's current order and reports to
 * WeixinPayHandler by message: 20 with the result in obj, or 2005 with none.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;

class WeixinPayTask implements Runnable {

    final WeixinPayHandler owner;
    final String scanCode;

    WeixinPayTask(WeixinPayHandler handler, String scanCode) {
        this.owner = handler;
        this.scanCode = scanCode;
    }

    @Override
    public void run() {
        try {
            // The result is stored on the handler first, since onPaySuccessResult reads payResult
            // rather than the message. A null result posts nothing and leaves the loading
            // indicator shown.
            owner.payResult = this.owner.payService.microPayWeChat(owner.payInfo.getOrderid(), owner.payInfo.getAmount(), owner.payInfo.getBody(), scanCode);
            if (owner.payResult != null) {
                Message payMessage = Message.obtain(owner, 20);
                payMessage.obj = owner.payResult;
                payMessage.sendToTarget();
            }

        } catch (PayException e) {
            // Other PayException codes go to handleServiceException on this worker thread.
            if (e.getErrorCode() == 2005) {
                Message.obtain(owner, 2005).sendToTarget();
            } else {
                owner.activity.handleServiceException(e);
            }
        }

    }
}
