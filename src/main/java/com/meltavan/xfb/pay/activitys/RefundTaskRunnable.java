/*
 * Asks PayApi to refund the activity's orderId and money with the given auth code under the
 * "A90POS" terminal type, and reports back on the UI thread through runOnUiThread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

class RefundTaskRunnable implements Runnable {
    final PosRefundActivity refundActivity;
    final String authCode;
    RefundTaskRunnable(PosRefundActivity mainActivity,String authCode)
    {
        this.refundActivity=mainActivity;
        this.authCode=authCode;

    }
    @Override
    public void run() {
        try {
            XmlDataModel model = PayApi.getInstance().refundThirdOrder(refundActivity.orderId, "A90POS", refundActivity.money,authCode);
            // Only a non-null reply whose data flag is "00" counts as success. Any other flag
            // leaves the screen open, with just the loading dialog dismissed.
            if (model != null && model.getData().get("flag").equals("00")) {
                refundActivity.runOnUiThread(new RefundSuccessRunnable(this));
            }
        } catch (PayException e) {
            refundActivity.handleServiceException(e);
        } finally {
            refundActivity.runOnUiThread(new RefundDismissRunnable(this));
        }
    }
}
