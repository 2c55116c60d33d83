/*
 * Posted 1500 ms after a refund submit, this makes the submit button clickable again.
 */
package com.meltavan.xfb.pay.activitys;

class RefundEnableRunnable implements Runnable {
    final PosRefundClickListener refundClick;
    RefundEnableRunnable(PosRefundClickListener refundClick)
    {
        this.refundClick=refundClick;

    }
    @Override
    public void run() {

        refundClick.refundActivity.submitButton.setClickable(true);
    }
}
