package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.TimerTask;

/**
 * One timer tick: queries the trade state by order id and outTradeNo, then posts 22 with the
 * result.
 */
class WeixinOrderQueryTask extends TimerTask {

    final String outTradeNo;
    final WeixinPayHandler owner;

    WeixinOrderQueryTask(WeixinPayHandler handler, String outTradeNo) {
        this.owner = handler;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void run() {
        try {
            // The count goes up before the call, so failed and null queries also count toward the
            // retry limit.
            PayHandler.count++;
            Logger.info("queryWeinxinState ========== > outtradeno : " + this.outTradeNo + ", time : " + StringUtil.getCurrentTime() + ", count : " + PayHandler.count);
            owner.payResult = this.owner.payService.queryWeChatOrderByOutTrade(owner.payInfo.getOrderid(), this.outTradeNo);

        } catch (PayException e) {
            owner.activity.handleServiceException(e);

        }
        Message message = Message.obtain(owner, 22);
        message.obj = owner.payResult;
        message.sendToTarget();
    }
}
