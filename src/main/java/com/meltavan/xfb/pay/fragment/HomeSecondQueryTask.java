/*
 * Background query for the configured merchant's integral total.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

/**
* 主页第二查询任务
*/
class HomeSecondQueryTask implements Runnable {
   final HomePageFragment homeFragment;

	HomeSecondQueryTask(HomePageFragment argHomePageFragment) {
		this.homeFragment = argHomePageFragment;
	}

	@Override
   public void run() {
       try {
           // Same merchant source as HomeFirstQueryTask.
           XmlDataModel data = homeFragment.dataManager.getStoreIntegralTotal(AppConfig.merchantId);
           if (data != null) {
               // Message 6 carries the data; a null reply sends nothing.
               homeFragment.sendHandlerMessage(6, data);
           }
       } catch (PayException e) {
           // Errors are handled by the fragment, then printed.
           homeFragment.handleServiceException(e);
           e.printStackTrace();
       }
   }
}
