/*
 * Worker that checks a scanned store pay code together with the user's uid on the server and
 * routes the answer. A "00" flag sends a "register" result map straight to the capture callback
 * from this worker thread. Other flags go to FlagResultTask, and a PayException goes to
 * handleServiceException plus ResetTask; both tasks run on the UI thread. The loading indicator
 * opened by ScanPayHandler.queryByUid is dismissed in every outcome.
 */
package com.meltavan.xfb.pay.scan;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;

class UidQueryTask implements Runnable {

    final String authCode;
    final String uid;
    final ScanPayHandler owner;

    UidQueryTask(ScanPayHandler handler, String authCode, String uid) {
        this.owner = handler;
        this.authCode = authCode;
        this.uid = uid;
    }

    @Override
    public void run() {


        try {
            owner.payResult = owner.payService.checkStoreCode(authCode, uid);
            // A null result ends the task with only the loading indicator dismissed; the scan is
            // neither completed nor failed.
            if (owner.payResult != null) {
                String code = owner.payResult.getFlag();
                HashMap data = owner.payResult.getData();
                // A "00" reply requires data to be present. Only the five listed fields are
                // copied, plus flag "register" and the scanned code as "storepaycode".
                if ("00".equals(code)) {
                    String salephone = (String) data.get("salephone");
                    String mobile = (String) data.get("mobile");
                    String storepaycodetype = (String) data.get("storepaycodetype");
                    String saomerid = (String) data.get("saomerid");
                    String saostorecode = (String) data.get("saostorecode");
                    Logger.debug("storePayCodeType======" + storepaycodetype);
                    Logger.debug("saoMerid======" + saomerid);
                    Logger.debug("saoStoreCode======" + saostorecode);
                    HashMap dataMap = new HashMap();
                    if (owner.callback != null) {
                        dataMap.put("salephone", salephone);
                        dataMap.put("mobile", mobile);
                        dataMap.put("storepaycodetype", storepaycodetype);
                        dataMap.put("saomerid", saomerid);
                        dataMap.put("saostorecode", saostorecode);
                        dataMap.put("flag", "register");
                        dataMap.put("storepaycode", authCode);
                        owner.callback.onResult(dataMap);
                    }
                } else {
                    owner.activity.runOnUiThread(new FlagResultTask(this, code, data));
                }

            }
        } catch (PayException e) {
            owner.activity.handleServiceException(e);
            owner.activity.runOnUiThread(new ResetTask(this));
        } finally {
            LoadingDialog.dismissLoading();
        }

    }
}
