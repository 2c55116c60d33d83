/*
 * Loads one page of the second-level merchant list into payOrder and posts handler code 1, both
 * when refreshing and when loading more.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class SecondLevelLoadTask
    implements Runnable
{
    final SecondLevelActivity activity;

    SecondLevelLoadTask(SecondLevelActivity secondlevelactivity)
    {
        super();
        activity = secondlevelactivity;
    }

    @Override
    public void run()
    {
        activity.showLoadingDialog = false;
        try
        {
            activity.payOrder = activity.payService.listTwoMerchant((new StringBuilder()).append("").append(activity.currentPage).toString(), (new StringBuilder()).append("").append(activity.pageSize).toString());
            activity.sendHandlerMessage(1, null);
        }
        catch(PayException payexception)
        {
            // 加载失败时页码退回
            if (!activity.refreshing && activity.currentPage > 1)
            {
                activity.currentPage--;
            }
            activity.handleServiceException(payexception);
            payexception.printStackTrace();
        }
    }
}
