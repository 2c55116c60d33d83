/*
 * Background fetch of the store's QR code: the result goes to httpResult, and message 101 tells
 * StorePaycodeHandler to show it. On a PayException it sets autoRefresh and makes a tap on the QR
 * image retry through loadQrCode. The loading dialog is dismissed on the UI thread either way.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;

class StorePaycodeLoadTask implements Runnable {
    final StorePaycodeActivity activity;

    StorePaycodeLoadTask(StorePaycodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.httpResult = activity.configManager.getStorefrontQrcode(activity.storeCode);
            Message msg = Message.obtain();
            msg.what = 101;
            activity.mHandler.sendMessage(msg);
        } catch (PayException e) {
            e.printStackTrace();
            activity.autoRefresh = true;

            if (activity.autoRefresh) {
                activity.qrImageView.setOnClickListener(new StorePaycodeRetryClickListener(this));
            }
        } finally {
            activity.runOnUiThread(new StorePaycodeDismissTask(this));
        }
    }
}
