package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.TimerTask;

/**
 * One polling tick. It increments the shared count before querying, so every attempt counts toward
 * retry. It queries by outTradeNo alone and posts 21 with the state.
 */
class AlipayOrderQueryTask extends TimerTask {

    final String outTradeNo;
    final AlipayHandler owner;

    AlipayOrderQueryTask(AlipayHandler handler, String outTradeNo) {
        this.owner = handler;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void run() {
        try {
            PayHandler.count++;
            Logger.info("queryAlipayState ========== > outtradeno : " + this.outTradeNo + ", time : " + StringUtil.getCurrentTime() + ", count : " + PayHandler.count);
            owner.payResult = this.owner.payService.queryAlipayOrderByOutTrade(this.outTradeNo);
            if (owner.payResult != null) {
                Message message = Message.obtain(owner, 21);
                message.obj = owner.payResult;
                message.sendToTarget();
            }

        } catch (PayException e) {
            owner.activity.handleServiceException(e);
            Message message = Message.obtain(owner, 21);
            message.obj = owner.payResult;
            message.sendToTarget();

        }
    }
}
