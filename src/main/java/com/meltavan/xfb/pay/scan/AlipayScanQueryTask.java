package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.TimerTask;

/**
 * Timer task run on each period; each run counts one attempt toward the handler's retry limit.
 */
class AlipayScanQueryTask
		extends TimerTask {

	final AlipayScanHandler owner;
	final String outTradeNo;

	AlipayScanQueryTask(AlipayScanHandler handler, String outTradeNo) {
		owner = handler;
		this.outTradeNo = outTradeNo;
	}

	@Override
	public void run() {
		try {
			// count is a static on PayHandler, shared by every handler instance.
			PayHandler.count++;
			Logger.info("queryAlipayState ========== > mOrderInfo.getOrderid() : " + owner.payInfo.getOrderid()
					+ ", time : " + StringUtil.getCurrentTime() + ", count : " + PayHandler.count);
			// Overwrites payResult each tick; the handler reads it when message 21 arrives.
			owner.payResult = owner.payService.queryAlipayScanOrder(owner.payInfo.getOrderid(), outTradeNo);
			if (owner.payResult != null) {
				Message msg = Message.obtain(owner, 21);
				msg.obj = owner.payResult;
				msg.sendToTarget();
			}
		} catch (PayException t) {
			owner.activity.handleServiceException(t);
			owner.sendEmptyMessage(21);
		}
	}
}
