/*
 * Background request that generates a cashier code for one table: it calls
 * generateCashierCodeByType with storeCode, the given table code, type "0" and an empty final
 * argument, stores the reply in httpResult and sends code 1; a PayException goes to
 * handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class TableCodeAddSubmitTask implements Runnable {

    final TableCodeAddActivity activity;
    final String tableCode;

    TableCodeAddSubmitTask(TableCodeAddActivity activity, String tableCode) {
        this.activity = activity;
        this.tableCode = tableCode;
    }

    @Override
    public void run() {
        try {
            activity.httpResult = activity.payService.generateCashierCodeByType(activity.storeCode, tableCode, "0", "");
            Logger.info("storecode++++++" + activity.storeCode);
            activity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
