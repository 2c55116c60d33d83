/*
 * Creates a cashier code of type "1" for the activity's storeCode, using the room name given at
 * construction. It stores the reply in response and posts handler code 1.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class RoomCodeAddSubmitTask
    implements Runnable
{
    final RoomCodeAddActivity activity;
    final String roomName;

    RoomCodeAddSubmitTask(RoomCodeAddActivity roomcodeaddactivity, String s)
    {
        super();
        activity = roomcodeaddactivity;
        roomName = s;
    }

    @Override
    public void run()
    {
        try
        {
            activity.response = activity.payService.generateCashierCodeByType(activity.storeCode, roomName, "1", "");
            Logger.verbose((new StringBuilder()).append("storecode++++++").append(activity.storeCode).toString());
            // On failure code 1 is skipped; the exception goes to handleServiceException and is
            // printed.
            activity.sendHandlerMessage(1, null);
        }
        catch(PayException payexception)
        {
            activity.handleServiceException(payexception);
            payexception.printStackTrace();
        }
    }
}
