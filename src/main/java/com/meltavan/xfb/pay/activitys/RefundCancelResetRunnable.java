/*
 * Posted 1500 ms after a cancellation submit, this makes the refund screen's submit button
 * clickable again.
 */
package com.meltavan.xfb.pay.activitys;

class RefundCancelResetRunnable implements Runnable {
    final PosRefundClickListener refundClick;
    RefundCancelResetRunnable(PosRefundClickListener refundClick)
    {
        this.refundClick=refundClick;

    }
    @Override
    public void run() {

        refundClick.refundActivity.submitButton.setClickable(true);
    }
}
