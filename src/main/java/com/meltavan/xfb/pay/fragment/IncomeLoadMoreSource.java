/*
 * Fetches further pages of store payment records for the income statement list.
 */
package com.meltavan.xfb.pay.fragment;

import android.util.Log;

import com.meltavan.xfb.pay.adapter.PageSource;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

import java.util.List;

/**
 * 加载更多
 */
class IncomeLoadMoreSource implements PageSource {
   final IncomeStatementFragment incomeFragment;

	IncomeLoadMoreSource(IncomeStatementFragment argIncomeStatementFragment2) {
		this.incomeFragment = argIncomeStatementFragment2;
	}

	@Override
   public List<?> nextPage() {
       Log.e("xxxxx", "加载更多。。。。");
       try {
           // The page number rises before the fetch and stays raised even if there is no store, no
           // data or an error. A pageNum of 1 requests page 2.
           incomeFragment.pageNum++;
           if (incomeFragment.storeInfo != null) {
               // Uses the same date flag, store code and date range as the first load, with the
               // new page number.
               XmlDataModel data = incomeFragment.dataModel.getStoreCountPayInfo(incomeFragment.pageNum, incomeFragment.pageSize,
                       incomeFragment.dateFlag, incomeFragment.storeInfo.getStoreCode(), incomeFragment.startDate, incomeFragment.endDate);
               if (data != null) {
                   // The fragment's parser turns the trades into list items.
                   return incomeFragment.parseStores(data.getTrades());
               }
           }
       } catch (PayException e) {
           e.printStackTrace();
           incomeFragment.handleServiceException(e);
       }
       // Null is returned for no store, no data or a service error.
       return null;
   }
}
