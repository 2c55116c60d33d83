/*
 * Asks the pay service to generate the share URL, stores the reply in dataModel, and posts handler
 * code 1. A PayException goes to handleServiceException and is printed instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class ShareDialogFetchTask
    implements Runnable
{
    final ShareDialogActivity activity;

    ShareDialogFetchTask(ShareDialogActivity sharedialogactivity)
    {
        super();
        activity = sharedialogactivity;
    }

    @Override
    public void run()
    {
        try
        {
            activity.dataModel = activity.payService.generateUrl();
            activity.sendHandlerMessage(1, null);
        }
        catch(PayException payexception)
        {
            activity.handleServiceException(payexception);
            payexception.printStackTrace();
        }
    }
}
