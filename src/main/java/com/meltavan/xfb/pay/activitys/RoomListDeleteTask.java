/*
 * Deletes one room by its code with type "1", stores the reply in payOrder, and posts handler code
 * 3. Failures go to handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.MerchantInfo;

class RoomListDeleteTask
    implements Runnable
{
    final RoomListActivity activity;
    final MerchantInfo item;

    RoomListDeleteTask(RoomListActivity roomlistactivity, MerchantInfo merchantinfo)
    {
        super();
        activity = roomlistactivity;
        item = merchantinfo;
    }

    @Override
    public void run()
    {
        try
        {
            activity.payOrder = activity.payService.deleteFrontstockOrg(item.getCode(), "1", "");
            activity.sendHandlerMessage(3, null);
        }
        catch(PayException payexception)
        {
            activity.handleServiceException(payexception);
        }
        finally
        {
            // This sits in finally, so the loading dialog is dismissed on the UI thread whether
            // the delete succeeded or threw.
            activity.runOnUiThread(new RoomListDeleteDoneRunnable(this));
        }
    }
}
