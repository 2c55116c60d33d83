package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.TimerTask;

/**
 * QQ钱包订单二次查询任务
 */
class QqQueryTask  extends TimerTask
{
    /**
     * Timer task that queries a QQ order again. Each run increments the shared count and posts 22
     * with the result.
     */
    final QqPayHandler owner;

    /**
     * 构造函数 
     * @param qqpayhandler
     */
    QqQueryTask(QqPayHandler qqpayhandler)
    {
        super();
        this.owner = qqpayhandler;
    }

    public void run()
    {
        try
        {
            // This increments the static PayHandler.count through the instance, the same counter
            // that reset and stopQueryTask clear.
            this.owner.count = this.owner.count + 1;

            Logger.trace("queryWeinxinState ========== > outtradeno : " + this.owner.payInfo.getOrderid() + ", time : " + StringUtil.getCurrentTime() + ", count : " + PayHandler.count);

            this.owner.payResult = this.owner.payService.queryQqOrderAgain(this.owner.payInfo.getOrderid());
            // A null result posts nothing, but it still counts toward the retry limit.
            if (this.owner.payResult == null)
                return;
            
            Message msg = Message.obtain(this.owner, 22);
            msg.obj = this.owner.payResult;
            msg.sendToTarget();
            return;
        }
        catch (PayException e)
        {
            this.owner.activity.handleServiceException(e);
            this.owner.sendEmptyMessage(22);
            return;
        }
        finally
        {
            // The loading dialog is dismissed on every tick, even though polling runs behind the
            // waiting dialog.
            LoadingDialog.dismissLoading();
        }
        
    }
}
