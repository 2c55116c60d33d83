/*
 * Loads one page of payment records in the background. It clears needReload, builds a query from
 * the fragment's paging, type, date, store and status filters plus the session ids, and stores the
 * queryPayInfoNew response in the fragment. canLoadMore, set by PosRecordRefreshListener, chooses
 * message 1 for a refresh or 2 for a next page. Errors go to sendException, and
 * PosRecordLoadFinishTask is always queued with runOnUiThread.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class PosRecordLoadTask implements Runnable {
    final PosRecordFragment fragment;

    PosRecordLoadTask(PosRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.needReload = false;
        try {
            // With no session, no request is made and no message is sent, but the finally block
            // still runs.
            if (fragment.session != null) {
                Logger.info("pageNum ======================= >" + fragment.pageNo);

                String smUserId = null;
                // Only user type "2" sends the PayManager user's name as smUserId; every other
                // type sends null.
                if ("2".equals(fragment.session.getUserType())) {
                    smUserId = PayManager.getInstance().getUser().getUserName();
                }

                //若imei号为空，则用wifi的mac地址来代替
                String imei = DeviceUtil.getIMEI(fragment.activity);
                if (StringUtil.isEmpty(imei)) {
                    imei = DeviceUtil.getWifiMac(fragment.activity);
                }

                fragment.response = fragment.dataManager.queryPayInfoNew(
                        fragment.pageSize, fragment.pageNo,
                        fragment.type, fragment.startDate,
                        fragment.endDate, fragment.dateFlag,
                        smUserId, imei, fragment.session.getMerId(),
                        fragment.session.getUid(), fragment.session.getUserType(),
                        fragment.session.getUuid(), fragment.payStore, fragment.payStatus
                );

                // A null response sends no message.
                if (fragment.response != null) {
                    Logger.info("isRefresh ======================= >" + fragment.canLoadMore);
                    if (fragment.canLoadMore) {
                        fragment.sendMessage2(1, null);
                    } else {
                        fragment.sendMessage2(2, null);
                    }
                }
            }
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            fragment.activity.runOnUiThread(new PosRecordLoadFinishTask(this));
        }
    }
}
