/*
 * Builds a table row's swipe menu with a single item showing the delete icon, 90 dp wide,
 * converted to pixels through the activity's dipToPx.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenu;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuCreator;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuItem;

class TableListMenuCreator implements SwipeMenuCreator {


    final TableListActivity tableListActivity;

    TableListMenuCreator(
            TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item1 = new SwipeMenuItem(
                tableListActivity.getApplicationContext());
        item1.setWidth(tableListActivity.dipToPx(90));
        item1.setIcon(R.drawable.image_action_del);
        // This is the only item added, so the menu holds exactly one entry.
        menu.addMenuItem(item1);
    }
}
