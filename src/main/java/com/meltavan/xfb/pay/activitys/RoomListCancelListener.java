/*
 * Dialog cancel listener that calls the room list's onBackPressed, so cancelling the dialog also
 * triggers the activity's back handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class RoomListCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    final RoomListActivity activity;

    RoomListCancelListener(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        activity.onBackPressed();
    }
}
