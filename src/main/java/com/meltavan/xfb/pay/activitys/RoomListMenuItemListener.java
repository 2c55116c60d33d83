/*
 * Handles taps on a room row's swipe menu. Index 0, the only item RoomListSwipeMenuCreator adds,
 * asks for delete confirmation of the room the adapter holds at that position.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.swipemenulistview.OnMenuItemClickListener;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenu;

class RoomListMenuItemListener
    implements OnMenuItemClickListener
{
    final RoomListActivity activity;

    RoomListMenuItemListener(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public boolean onMenuItemClick(int i, SwipeMenu swipemenu, int j)
    {
        switch(j)
        {
        case 0: // '\0'
            activity.showDeleteConfirm(activity.adapter.getItemAt(i));
            break;

        default:
            break;
        }
        return false;
    }
}
