/*
 * Background query for the account's order list.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

/**
 * 主页第三查询任务
 */
class HomeThirdQueryTask implements Runnable {
    final HomePageFragment homeFragment;

	HomeThirdQueryTask(HomePageFragment argHomePageFragment) {
		this.homeFragment = argHomePageFragment;
	}

	@Override
    public void run() {
        try {
            // It uses the fragment's account type, name and uuid, so accountInfo must be set
            // before this runs.
            XmlDataModel data = homeFragment.dataManager.queryOrderList(homeFragment.accountInfo.getUserType(),
                    homeFragment.accountInfo.getUserName(), homeFragment.accountInfo.getUuid());
            if (data != null) {
                // Message 8 carries the data; a null reply sends nothing.
                homeFragment.sendHandlerMessage(8, data);
            }
        } catch (PayException e) {
            // Errors are handled by the fragment, then printed.
            homeFragment.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
