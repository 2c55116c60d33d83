package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenu;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuCreator;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuItem;

 /**
  * Swipe-menu creator for the bank list screen. It builds a delete item 90 dp wide with the
  * swipe-delete icon.
  */
 class BankManageMenuCreator implements SwipeMenuCreator {

    final BankManageActivity activity;

    BankManageMenuCreator(BankManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item is built on the application context, not the activity itself.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // The width goes through the activity's dpToPx before setWidth.
        deleteItem.setWidth(activity.dpToPx(90));
        deleteItem.setIcon(R.drawable.ic_swipe_delete);
    }
}
