/*
 * Click handler for the room list's back control; it calls onBackPressed so the activity's usual
 * back handling applies.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RoomListBackListener
    implements android.view.View.OnClickListener
{
    final RoomListActivity activity;

    RoomListBackListener(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
