/*
 * Fetches the account balance for MineFragment on a background thread and posts a non-null model
 * with handler message 7. A null result sends nothing, and a PayException is handed to the
 * fragment.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

class LoadSecondAccountTask implements Runnable {

    final MineFragment fragment;

    LoadSecondAccountTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            XmlDataModel dataModel = fragment.dataManager.getAccountBalance();
            if (dataModel != null) {
                fragment.sendHandlerMessage(
                        7, dataModel);
            }
        } catch (PayException e) {
            fragment.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
