/*
 * Loads one page of trade records for the fragment's account, using the shared static page counter
 * and the fragment's filter fields, and stores the response on the fragment. A non-null response
 * posts message 1 for an initial load or message 2 for a further page. A failure rolls the page
 * back and forwards the exception. The finally block always posts TradeRecordDoneTask to the UI
 * thread to end the refresh and hide the dialog.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class RecordLoadTask implements Runnable {
    final TradeRecordFragment fragment;

    RecordLoadTask(final TradeRecordFragment tradeRecordFragment) {
        this.fragment = tradeRecordFragment;
    }

    @Override
    public void run() {
        // showLoading is cleared before the request starts, whatever its outcome.
        fragment.showLoading = false;
        try {

            if (fragment.payAccount != null) {
                Logger.debug("pageNum ======================= >"
                        + TradeRecordFragment.currentPage);

                String phone = null;
                // Only user type "2" sends the user name as the phone value; all other types send
                // null.
                if ("2".equals(fragment.payAccount.getUserType())) {
                    phone = PayManager.getInstance().getUser()
                            .getUserName();
                }

                // When no IMEI is available, the Wi-Fi MAC is sent as the device id instead.
                String imei = DeviceUtil.getIMEI(fragment.activity);

                if (StringUtil.isEmpty(imei)) {
                    imei = DeviceUtil.getWifiMac(fragment.activity);
                }

                fragment.response = fragment.dataManager.queryPayInfoNew(
                        fragment.pageSize,
                        TradeRecordFragment.currentPage, fragment.type,
                        fragment.startDate, fragment.endDate,
                        fragment.dateFlag, phone, imei,
                        fragment.payAccount.getMerId(),
                        fragment.payAccount.getUid(),
                        fragment.payAccount.getUserType(),
                        fragment.payAccount.getUuid(),
                        fragment.payStore,
                        fragment.payStatus);

                if (fragment.response != null) {
                    Logger.debug("isRefresh ======================= >"
                            + TradeRecordFragment.initialLoad);
                    if (TradeRecordFragment.initialLoad) {
                        fragment.sendMessage2(1, null);
                    } else {
                        fragment.sendMessage2(2, null);
                    }
                }
            }
        } catch (PayException e) {
            // 加载失败时页码退回
            if (!TradeRecordFragment.initialLoad && TradeRecordFragment.currentPage > 1) {
                // A failed load more from page 3 returns the counter to 2, so the next load more
                // asks for page 3 again. Page 1 is never lowered.
                TradeRecordFragment.currentPage--;
            }
            fragment.sendException(e);
        } finally {
            fragment.activity.runOnUiThread(
                    new TradeRecordDoneTask(this));
        }
    }
}
