/*
 * Fetches getCompleteInfoStatus for MineFragment on a background thread and posts a non-null model
 * with handler message 5. A PayException goes to handleServiceException and is printed.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

class LoadFirstAccountTask implements Runnable {

    final MineFragment fragment;

    LoadFirstAccountTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            XmlDataModel dataModel = fragment.dataManager.getCompleteInfoStatus();
            if (dataModel != null) {
                fragment.sendHandlerMessage(
                        5,
                        dataModel);
            }
        } catch (PayException e) {
            fragment.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
