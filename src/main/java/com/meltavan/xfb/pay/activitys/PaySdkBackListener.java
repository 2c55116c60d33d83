/*
 * Makes a tap on the pay SDK screen's back control behave like the system back key, by calling
 * onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class PaySdkBackListener implements View.OnClickListener {
    final PaySdkActivity paySdkActivity;

    PaySdkBackListener(PaySdkActivity paySdkActivity) {
        this.paySdkActivity = paySdkActivity;
    }

    @Override
    public void onClick(View view) {
        this.paySdkActivity.onBackPressed();
    }
}
