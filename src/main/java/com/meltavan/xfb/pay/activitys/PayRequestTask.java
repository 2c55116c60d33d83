/*
 * Completes the order on a pool thread by calling payService.completeOrder with the activity's
 * orderId and the user's creator role. The activity is reached through ActionButtonClickListener's
 * activity field. The response's flag chooses the UI step: "00" for success, "226" for no matching
 * payment, "227" for already completed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class PayRequestTask implements Runnable {
    final ActionButtonClickListener owner;
    PayRequestTask(ActionButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The response is stored on the activity. A null response or any other flag posts
            // nothing. A PayException goes to handleServiceException.
            owner.activity.payResponse = owner.activity.payService.completeOrder(owner.activity.orderId, owner.activity.user.getCreatorRole());
            //handle with return data
            if(owner.activity.payResponse != null){
                Logger.debug("aa=" + owner.activity.payResponse.getFlag());
                String flag = owner.activity.payResponse.getFlag();
                if ("00".equals(flag)) {
					owner.activity.runOnUiThread(new PaySuccessNotifier(this));
                }
                if ("226".equals(flag)) {
                    owner.activity.runOnUiThread(new PayNotFoundNotifier(this));
                }
                if ("227".equals(flag)) {
                    owner.activity.runOnUiThread(new PayDuplicateNotifier(this));
                }
            }
        }catch (PayException e){
            owner.activity.handleServiceException(e);
        }
    }
}
