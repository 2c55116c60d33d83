/*
 * Builds the swipe menu for each cashier list row with a single item showing the swipe-delete
 * icon, 90 dp wide, converted to pixels through the activity's dpToPx.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenu;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuCreator;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuItem;

class CashierSwipeMenuCreator implements SwipeMenuCreator {
    final CashierListActivity activity;

    CashierSwipeMenuCreator(CashierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setWidth(activity.dpToPx(90));
        deleteItem.setIcon(R.drawable.ic_swipe_delete);
        menu.addMenuItem(deleteItem);
    }
}
