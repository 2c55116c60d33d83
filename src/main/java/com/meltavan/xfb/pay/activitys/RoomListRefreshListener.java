/*
 * Turns pull-to-refresh and load-more gestures into RoomListActivity state before calling
 * loadRooms. Refresh sets refreshing and restarts at page 1; load-more clears refreshing and moves
 * on one page.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class RoomListRefreshListener
    implements OnRefreshListener
{
    final RoomListActivity activity;

    RoomListRefreshListener(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public void onRefresh()
    {
        Logger.debug("==================onRefresh==================");
        // refreshing is set before loadRooms because RoomListLoadTask reads it to choose handler
        // code 1 or 2.
        activity.refreshing = true;
        activity.currentPage = 1;
        activity.loadRooms();
    }

    @Override
    public void onLoadMore()
    {
        Logger.debug("==================onLoadMore==================");
        activity.refreshing = false;
        RoomListActivity roomlistactivity = activity;
        // The page number is raised before loading; if the load fails, the failure path takes it
        // back.
        roomlistactivity.currentPage = roomlistactivity.currentPage + 1;
        activity.loadRooms();
    }
}
