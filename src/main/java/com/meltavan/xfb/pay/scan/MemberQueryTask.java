package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.TimerTask;

/**
 * Timer task that polls a card order for MemberPayHandler. Each run increments the shared
 * PayHandler counter and posts message 210 with the result.
 */
class MemberQueryTask  extends TimerTask {
	final MemberPayHandler owner;
	final String outTradeNo;

	MemberQueryTask(MemberPayHandler handler, String outTradeNo)
	{
		this.owner = handler;
		this.outTradeNo = outTradeNo;
	}

	public void run()
	{
		try
		{

			// This counter is static and shared by all handlers. Its increment is not atomic
			// across timer threads.
			PayHandler.count = PayHandler.count + 1;
			Logger.trace("queryAlipayState ========== > outtradeno : " + outTradeNo + ", time : " + StringUtil.getCurrentTime() + ", count : " + PayHandler.count);
			
			owner.payResult = owner.payService.queryCardOrder(outTradeNo);

			if (owner.payResult != null)
			{
				Message msg = Message.obtain(owner, 210);
				msg.obj = owner.payResult;

				msg.sendToTarget();
			}

		}
		catch (PayException e)
		{
			// Service errors go to the activity. 210 is still posted, so the handler checks the
			// retry limit.
			owner.activity.handleServiceException(e);
			owner.sendEmptyMessage(210);
		}
	}
}
