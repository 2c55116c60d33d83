/*
 * Generates a cashier code through generateCashierCodeByType, using the activity's store code and
 * the type chosen by CodeTypeCheckedListener together with this runnable's own store code and
 * description, then keeps the reply and signals message 1.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class SaveCodeRunnable implements Runnable {
    final CashierCodeAddActivity activity;
    final String storeCode;
    final String description;

    SaveCodeRunnable(CashierCodeAddActivity activity, String storeCode, String description) {
        this.activity = activity;
        this.storeCode = storeCode;
        this.description = description;
    }

    @Override
    public void run() {
        try {
            // The activity's storeCode field and this runnable's storeCode are separate values;
            // the field is sent first and the constructor argument second.
            activity.response = activity.payService.generateCashierCodeByType(activity.storeCode, storeCode, activity.type, description);
            Logger.debug("storecode++++++" + activity.storeCode);
            activity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
