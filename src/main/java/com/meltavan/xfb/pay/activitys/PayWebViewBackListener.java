/*
 * Sends clicks on the pay web page's back control to that activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class PayWebViewBackListener implements View.OnClickListener {
    final PayWebViewActivity webActivity;

    PayWebViewBackListener(PayWebViewActivity payWebViewActivity) {
        this.webActivity = payWebViewActivity;
    }

    @Override
    public void onClick(View view) {
        this.webActivity.onBackPressed();
    }
}
