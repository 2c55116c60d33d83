/*
 * Runs on a pool thread and submits the QQ wallet micro-payment for the handler's order through
 * payService. On success it stores the result on the handler and posts message 20. A PayException
 * with code 2005 posts 2005 instead, and any other PayException goes to the activity's
 * handleServiceException.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;
import android.text.TextUtils;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class QqPayRequestTask implements Runnable
{
    final String outTradeNo;
    final QqPayHandler owner;
    
    QqPayRequestTask(QqPayHandler qqpayhandler, String outTradeNo)
    {
        this.owner = qqpayhandler;
        this.outTradeNo = outTradeNo;
    }

    public void run()
    {
        try
        {
            if (TextUtils.isEmpty(PayManager.getInstance().getUser().getUid()))
            {
                PayManager.getInstance().getUser().getUserName();
            }
            if (StringUtil.isEmpty(DeviceUtil.getIMEI(this.owner.activity)))
            {
                DeviceUtil.getWifiMac(this.owner.activity);
            }
            // payResult is written here on the worker thread and read later on the handler's
            // thread when message 20 is handled.
            this.owner.payResult = this.owner.payService.microPayQq(this.owner.payInfo.getOrderid(), this.owner.payInfo.getAmount(), this.owner.payInfo.getBody(), outTradeNo);
            // A null result posts no message, so the handler neither starts polling nor shows a
            // failure.
            if (this.owner.payResult != null)
            {
                Message msg = Message.obtain(this.owner, 20);
                msg.obj = this.owner.payResult;
                msg.sendToTarget();
            }
        }
        catch (PayException payexception)
        {
            if (payexception.getErrorCode() == 2005)
            {
                Message.obtain(this.owner, 2005).sendToTarget();

                return;
            }
            this.owner.activity.handleServiceException(payexception);
            return;
        }
        finally
        {
            // Runs on every exit path, including an exception that is not a PayException, so the
            // loading indicator is always dismissed once the request ends.
            LoadingDialog.dismissLoading();
        }
    }
}
