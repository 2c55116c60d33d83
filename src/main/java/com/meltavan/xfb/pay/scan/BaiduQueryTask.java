/*
 * A TimerTask that queries the Baidu order by outTradeNo each run, bumps the static
 * PayHandler.count that BaiduScanHandler compares with retry, and posts message 22 with the
 * result.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.TimerTask;

class BaiduQueryTask extends TimerTask {

    final BaiduScanHandler owner;
    final String outTradeNo;

    BaiduQueryTask(BaiduScanHandler handler, String outTradeNo) {
        this.owner = handler;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void run() {

        try {
            PayHandler.count++;
            Logger.info("queryWeinxinState ========== > outtradeno : " + outTradeNo
                    + ", time : " + StringUtil.getCurrentTime() + ", count : " + PayHandler.count);

            owner.payResult = owner.payService.queryBfbOrderByTrade(owner.payInfo.getOrderid(), outTradeNo);
            if (owner.payResult != null) {
                Message msg = Message.obtain(owner, 22);
                msg.obj = owner.payResult;
                msg.sendToTarget();
            }

        } catch (PayException t) {
            // Message 22 is still sent after a service error, so the handler's timeout check runs
            // even when every query fails.
            owner.activity.handleServiceException(t);
            owner.sendEmptyMessage(22);
        } finally {
            // Dismisses the spinner after each query, whatever the outcome.
            LoadingDialog.dismissLoading();
        }

    }
}
