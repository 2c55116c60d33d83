/*
 * Confirm listener for PaySdkActivity whose confirm and cancel handlers both do nothing, so either
 * choice triggers no further action.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class PaySdkEmptyListener implements ConfirmListener {
    final PaySdkActivity paySdkActivity;

    PaySdkEmptyListener(PaySdkActivity paySdkActivity) {
        this.paySdkActivity = paySdkActivity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
