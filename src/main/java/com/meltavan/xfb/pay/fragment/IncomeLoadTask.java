/*
 * Loads the current page of store payment records into the fragment's response.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

/**
 * 数据加载任务
 */
class IncomeLoadTask implements Runnable {
   final IncomeStatementFragment incomeFragment;

	IncomeLoadTask(IncomeStatementFragment argIncomeStatementFragment) {
		this.incomeFragment = argIncomeStatementFragment;
	}

	@Override
   public void run() {
       try {
           if (incomeFragment.storeInfo != null) {
               // pageNum is used as it stands; only IncomeLoadMoreSource advances it.
               incomeFragment.response = incomeFragment.dataModel.getStoreCountPayInfo(incomeFragment.pageNum,
                       incomeFragment.pageSize, incomeFragment.dateFlag, incomeFragment.storeInfo.getStoreCode(),
                       incomeFragment.startDate, incomeFragment.endDate);
               if (incomeFragment.response != null) {
                   // Message 2 fires only for a non-null reply; a missing store does nothing.
                   incomeFragment.sendHandlerMessage(2, null);
               }
           }
       } catch (PayException e) {
           // Service errors go to the fragment's shared handler.
           incomeFragment.handleServiceException(e);
       }
   }
}
