/*
 * Loads one page of rooms for the activity's storeCode into payOrder, then posts handler code 1
 * when refreshing or 2 when loading more. A failure posts 18 before handleServiceException. In
 * every case the finally step ends the refresh and dismisses loading on the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class RoomListLoadTask
    implements Runnable
{
    final RoomListActivity activity;

    RoomListLoadTask(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public void run()
    {
        activity.showLoadingDialog = false;
        try
        {
            // Page and size are sent as decimal strings: currentPage 3 with pageSize 10 sends "3"
            // and "10".
            activity.payOrder = activity.payService.listStoreOrganizations("1", activity.storeCode, (new StringBuilder()).append("").append(activity.currentPage).toString(), (new StringBuilder()).append("").append(activity.pageSize).toString());
            Logger.verbose((new StringBuilder()).append("storecode++++++").append(activity.storeCode).toString());
            // A null reply posts no code at all.
            if(activity.payOrder != null)
            {
                Logger.debug((new StringBuilder()).append("isRefresh ======================= >").append(activity.refreshing).toString());
                if(activity.refreshing)
                    activity.sendHandlerMessage(1, null);
                else
                    activity.sendHandlerMessage(2, null);
            }
        }
        catch(PayException payexception)
        {
            activity.sendHandlerMessage(18, null);
            activity.handleServiceException(payexception);
            payexception.printStackTrace();
        }
        finally
        {
            activity.runOnUiThread(new RoomListRefreshDoneRunnable(this));
        }
    }
}
