/*
 * Background query for the store integral of the configured merchant.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

/**
 * 主页第一查询任务
 */
class HomeFirstQueryTask implements Runnable {
    final HomePageFragment homeFragment;

	HomeFirstQueryTask(HomePageFragment argHomePageFragment) {
		this.homeFragment = argHomePageFragment;
	}

	@Override
    public void run() {
        try {
            // The merchant id comes from AppConfig, not from the logged-in account.
            XmlDataModel data = homeFragment.dataManager.getStoreIntegral(AppConfig.merchantId);
            if (data != null) {
                // Posts the data as message 5; a null reply posts nothing.
                homeFragment.sendHandlerMessage(5, data);
            }
        } catch (PayException e) {
            // The fragment handles the error first, then the trace is printed.
            homeFragment.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
