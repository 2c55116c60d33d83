/*
 * Cancels the current order on a pool thread by calling payService.closeOrder with CashierState's
 * orderId. It reaches the screen through DialogConfirmListener and then PopupItemClickListener.
 * Flag "00" posts CancelSuccessNotifier to the UI thread, and flag "228" posts
 * CancelRejectNotifier.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class CancelOrderTask implements Runnable {
    final DialogConfirmListener owner;
    CancelOrderTask(DialogConfirmListener owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        try {
            // The response is kept on the activity as shared state. A null response or any other
            // flag posts nothing. A PayException is passed to the activity's
            // handleServiceException.
            owner.owner.activity.cancelResponse = owner.owner.activity.payService.closeOrder(owner.owner.activity.orderId);
            //handle with return data
            if(owner.owner.activity.cancelResponse != null){
                Logger.debug("aa=" + owner.owner.activity.cancelResponse.getFlag());
                String flag = owner.owner.activity.cancelResponse.getFlag();
                if ("00".equals(flag)) {
                    owner.owner.activity.runOnUiThread(new CancelSuccessNotifier(this));
                }
                if ("228".equals(flag)) {
                    owner.owner.activity.runOnUiThread(new CancelRejectNotifier(this));
                }
            }
        }catch (PayException e){
            owner.owner.activity.handleServiceException(e);
        }
    }

}
