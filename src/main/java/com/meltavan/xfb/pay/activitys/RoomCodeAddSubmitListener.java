/*
 * Click handler that triggers RoomCodeAddActivity.createRoom and contains no logic of its own.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RoomCodeAddSubmitListener
    implements android.view.View.OnClickListener
{
    final RoomCodeAddActivity activity;

    RoomCodeAddSubmitListener(RoomCodeAddActivity roomcodeaddactivity)
    {
        super();
        activity = roomcodeaddactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.createRoom();
    }
}
