/*
 * Fetches the store pay line chart for the session's merchant and the fragment's date flag and
 * range, and keeps the result on the fragment. A non-null result is signalled with message 1, and
 * a PayException is forwarded. The loading dialog is dismissed on the UI thread in every case.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class LoadDataTask implements Runnable {
    final StoreFragment fragment;

    LoadDataTask(final StoreFragment storeFragment) {
        this.fragment = storeFragment;
    }

    @Override
    public void run() {

        try {
            // With no store session, no request is made, but the finally block still hides the
            // dialog.
            if (fragment.storeSession != null) {
                Logger.debug("wwwwwwwwwwwwwwwwwww");
                fragment.dataModel = fragment.dataManager.getStorePayLineChart(
                        "1", "6", fragment.dateFlag,
                        fragment.storeSession.getMerId(), fragment.startDate, fragment.endDate);
                Logger.debug("mDataModel==========" + fragment.dataModel);
                if (fragment.dataModel != null) {
                    fragment.sendMessage2(1, null);
                }
            }
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            fragment.activity.runOnUiThread(
                    new HideStoreProgressTask(this));
        }
    }
}
