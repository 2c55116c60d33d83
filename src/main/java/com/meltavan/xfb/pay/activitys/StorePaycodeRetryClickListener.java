/*
 * Tap handler set on the QR image after a failed fetch; each tap calls the activity's loadQrCode
 * again.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class StorePaycodeRetryClickListener implements View.OnClickListener {

    final StorePaycodeLoadTask task;

    StorePaycodeRetryClickListener(StorePaycodeLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.loadQrCode();
    }
}
