/*
 * Builds the swipe menu for each room row with one delete icon item, 90 dp wide, which
 * RoomListMenuItemListener sees as index 0.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenu;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuCreator;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuItem;

class RoomListSwipeMenuCreator
    implements SwipeMenuCreator
{
    final RoomListActivity activity;

    RoomListSwipeMenuCreator(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public void create(SwipeMenu swipemenu)
    {
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(activity.getApplicationContext());
        // dpToPx converts the width to pixels so it stays the same physical size across screen
        // densities.
        swipemenuitem.setWidth(activity.dpToPx(90));
        swipemenuitem.setIcon(R.drawable.ic_swipe_delete);
        swipemenu.addMenuItem(swipemenuitem);
    }
}
