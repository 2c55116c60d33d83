/*
 * Click handler that closes RoomCodeAddActivity with finish() and sets no result beforehand.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RoomCodeAddCloseListener
    implements android.view.View.OnClickListener
{
    final RoomCodeAddActivity activity;

    RoomCodeAddCloseListener(RoomCodeAddActivity roomcodeaddactivity)
    {
        super();
        activity = roomcodeaddactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
