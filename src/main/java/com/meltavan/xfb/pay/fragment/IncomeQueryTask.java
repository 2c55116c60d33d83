/*
 * Fetches payment-type totals for the chosen store and date range. It stores them on the fragment
 * and sends message 1.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

/**
 * 查询任务
 */
class IncomeQueryTask implements Runnable {
   final IncomeStatementFragment incomeFragment;

	IncomeQueryTask(IncomeStatementFragment argIncomeStatementFragment) {
		this.incomeFragment = argIncomeStatementFragment;
	}

	@Override
	public void run() {
       try {
           if (incomeFragment.storeInfo != null) {
               // Needs storeInfo; without it nothing is queried, but the dialog still closes.
               incomeFragment.response = incomeFragment.dataModel.getPayTypeCount(incomeFragment.dateFlag,
                       incomeFragment.storeInfo.getStoreCode(), incomeFragment.startDate, incomeFragment.endDate);
               Logger.debug("mDataModel==========" + incomeFragment.response);
               if (incomeFragment.response != null) {
                   // A null reply sends no message.
                   incomeFragment.sendHandlerMessage(1, null);
               }
           }
       } catch (PayException e) {
           incomeFragment.handleServiceException(e);
       } finally {
    	   // In finally, so the loading dialog closes on the UI thread whatever the outcome.
    	   incomeFragment.activity.runOnUiThread(new IncomeDismissTask(this));
       }
   }
}
