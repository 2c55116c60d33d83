/*
 * Starts payment by calling PaySdkActivity.pay on each tap of the view it is attached to.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class PaySdkClickListener implements View.OnClickListener {
    final PaySdkActivity paySdkActivity;

    PaySdkClickListener(PaySdkActivity paySdkActivity) {
        this.paySdkActivity = paySdkActivity;
    }

    @Override
    public void onClick(View view) {
        this.paySdkActivity.pay();
    }
}
