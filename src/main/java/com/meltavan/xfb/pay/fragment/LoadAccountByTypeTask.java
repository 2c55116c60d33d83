/*
 * Fetches getStoreIntegralTotal for AppConfig.merchantId on a background thread for MineFragment.
 * A non-null model is sent with handler message 6, and a PayException is handed to the fragment
 * and printed.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

class LoadAccountByTypeTask implements Runnable {

    final MineFragment fragment;

    LoadAccountByTypeTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            XmlDataModel dataModel = fragment.dataManager
                    .getStoreIntegralTotal(AppConfig.merchantId);
            if (dataModel != null) {
                fragment.sendHandlerMessage(
                        6,
                        dataModel);
            }
        } catch (PayException e) {
            fragment.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
