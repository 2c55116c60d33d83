/*
 * Runs off the UI thread and hands its outcome to RedPacketPayHandler as messages.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Worker that looks up a red packet by the scanned code and the order's amount. A null result
 * posts nothing.
 */
class RedPacketQueryTask implements Runnable {

    final String scanCode;
    final RedPacketPayHandler owner;

    RedPacketQueryTask(RedPacketPayHandler handler, String scanCode) {
        this.owner = handler;
        this.scanCode = scanCode;
    }

    @Override
    public void run() {
        try {
            owner.payResult = owner.payService.queryRedPack(scanCode, owner.payInfo.getAmount());
            if (owner.payResult != null) {
                Message message = Message.obtain(owner, 528);
                message.obj = scanCode;
                message.sendToTarget();
            }

        } catch (PayException e) {
            // The nine codes checked here are exactly those RedPacketPayHandler maps to texts.
            // They are posted as message 526 with the code in obj. Every other PayException goes
            // to handleServiceException on this worker thread.
            int errorCode = e.getErrorCode();
            if (errorCode != 242 && errorCode != 247 && errorCode != 248 && errorCode != 249 && errorCode != 250 && errorCode != 251 && errorCode != 252 && errorCode != 265 && errorCode != 264) {
                owner.activity.handleServiceException(e);

            } else {
                Message errorMessage = Message.obtain(owner, 526);
                errorMessage.obj = errorCode;
                errorMessage.sendToTarget();

            }
        } finally {
            // Dismisses the loading indicator shown by startPay in every outcome, including a null
            // result that posts no message.
            LoadingDialog.dismissLoading();
        }

    }
}
