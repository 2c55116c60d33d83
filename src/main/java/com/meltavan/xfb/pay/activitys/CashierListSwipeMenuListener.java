/*
 * Routes swipe-menu clicks on a cashier row: the first menu button (index 0) asks the activity to
 * show the delete dialog for that row's cashier, fetched from the adapter by position.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.swipemenulistview.OnMenuItemClickListener;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenu;

class CashierListSwipeMenuListener implements OnMenuItemClickListener {
    final CashierListActivity activity;

	CashierListSwipeMenuListener(CashierListActivity cashierListActivity) {
        this.activity = cashierListActivity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                this.activity.showDeleteDialog(this.activity.adapter.getTransaction(position));
                break;
        }
        // Returns false for every index, including ignored ones.
        return false;
    }
}
