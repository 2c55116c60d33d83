/*
 * Background load of the account balance. On flag "00" it copies the balance, withdrawable and
 * unsettled amounts and the first trade's bank code into the wealth activity, then posts a view
 * update to the UI thread. On flag "022" it posts a no-data notice instead. A PayException goes to
 * the activity's error handling.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

import java.util.HashMap;

class LoadWealthTask implements Runnable {
    final MyWealthActivity activity;

    LoadWealthTask(MyWealthActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        try {
            activity.payOrder = activity.payService.getAccountBalance();
            // A null reply, or any flag other than "00" and "022", ends the task with nothing
            // posted to the UI thread.
            if (activity.payOrder != null) {
                Logger.debug("aa=" + activity.payOrder.getFlag());
                String code = activity.payOrder.getFlag();
                if ("00".equals(code)) {
                    Logger.debug("accountblance="
                            + (String) activity.payOrder.getData()
                            .get("accountblance"));
                    Logger.debug("withdrawBlance="
                            + (String) activity.payOrder.getData()
                            .get("withdrawBlance"));

                    // Each value is read from the data map by key and cast to String. A missing
                    // key leaves the field null, and a value that is not a String throws
                    // ClassCastException.
                    activity.balance = (String) activity.payOrder.getData()
                            .get("accountblance");
                    activity.withdrawBalance = (String) activity.payOrder.getData()
                            .get("withdrawBlance");
                    activity.unsettleAmount = (String) activity.payOrder.getData()
                            .get("unsettleAmount");

                    // Only the first trade is read. With an empty trade list, bankCode keeps
                    // whatever value it held before.
                    if (activity.payOrder.getTrades().size() > 0) {
                        Logger.debug("bankname="
                                + (String) ((HashMap) activity.payOrder
                                .getTrades().get(0)).get("bankname"));
                        Logger.debug("bankcode="
                                + (String) ((HashMap) activity.payOrder.getTrades()
                                .get(0)).get("bankcode"));

                        activity.bankCode = (String) ((HashMap) activity.payOrder
                                .getTrades().get(0)).get("bankcode");
                    }

                    // This is posted only after all the fields above are set, so the UI step reads
                    // the new values.
                    activity.runOnUiThread(new UpdateWealthViewRunnable(this));
                } else if ("022".equals(code)) {
                    activity.runOnUiThread(new ShowNoDataRunnable(this));
                }
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
        }

    }
}
