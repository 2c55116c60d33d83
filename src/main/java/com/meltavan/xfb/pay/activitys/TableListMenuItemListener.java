/*
 * Handles taps on a row's swipe menu: index 0, the delete item, looks up the table entry at the
 * row position and asks the activity to show its delete confirmation.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.model.MerchantAccount;
import com.meltavan.xfb.pay.view.swipemenulistview.OnMenuItemClickListener;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenu;

class TableListMenuItemListener implements OnMenuItemClickListener {

    final TableListActivity tableListActivity;

    TableListMenuItemListener(
            TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu,
                                   int index) {
        if (index == 0) {

            // Unlike the row-tap listener, the position is used as it is, without subtracting one.
            MerchantAccount merchant = tableListActivity.adapter.getTableItem(position);
            tableListActivity.showDeleteConfirm(merchant);
        }
        return false;
    }
}
