/*
 * Maps the pay method chosen in the picker to a submitPayment call with a channel and two strings
 * passed through unchanged.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.view.PayMethodSelectListener;

class CollectingFeeDetailPayMethodListener implements PayMethodSelectListener {
    final CollectingFeeDetailActivity activity;

	CollectingFeeDetailPayMethodListener(CollectingFeeDetailActivity collectingFeeDetailActivity) {
        this.activity = collectingFeeDetailActivity;
    }

    @Override
    public void onPositionSelected(int payway) {
        // Example: payway 7 submits ALIPAY2 with its two strings; 9 (CASH) and 10 (A90POS) pass
        // empty strings, and any other value is ignored.
        switch (payway) {
            case 2:
                this.activity.submitPayment(PayChannel.WEIXIN, "TENBARCODEPAY", "TENSCANCODEPAY");
                return;
            case 7:
                this.activity.submitPayment(PayChannel.ALIPAY2, "Createandpaytwo", "alipaytwo");
                return;
            case 9:
                this.activity.submitPayment(PayChannel.CASH, "", "");
                return;
            case 10:
                this.activity.submitPayment(PayChannel.A90POS, "", "");
                return;
            default:
                return;
        }
    }
}
