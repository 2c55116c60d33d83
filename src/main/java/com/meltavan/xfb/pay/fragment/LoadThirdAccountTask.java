/*
 * Fetches getMyBankCount for MineFragment on a background thread and sends a non-null model with
 * handler message 8. A PayException is passed to handleServiceException and its stack trace is
 * printed.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

class LoadThirdAccountTask implements Runnable {

    final MineFragment fragment;

    LoadThirdAccountTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            XmlDataModel dataModel = fragment.dataManager.getMyBankCount();
            if (dataModel != null) {
                fragment.sendHandlerMessage(
                        8,
                        dataModel);
            }
        } catch (PayException e) {
            fragment.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
