/*
 * Opens RoomCodeAddActivity and passes the list's current storeCode as the "storecode" extra. The
 * list does not wait for a result.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class RoomListAddClickListener
    implements android.view.View.OnClickListener
{
    final RoomListActivity activity;

    RoomListAddClickListener(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, RoomCodeAddActivity.class);
        intent.putExtra("storecode", activity.storeCode);
        activity.startActivity(intent);
    }
}
