/*
 * Message receiver for the pay-code screen: message 101, sent by StorePaycodeLoadTask after a
 * successful fetch, shows httpResult through showQrCode unless it is null; other codes are
 * ignored.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Handler;
import android.os.Message;

class StorePaycodeHandler extends Handler {

    final StorePaycodeActivity activity;

    StorePaycodeHandler(StorePaycodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                if (activity.httpResult != null) {
                    activity.showQrCode(activity.httpResult);
                }
                break;
        }
    }
}
