/*
 * Button handler that moves PayItemView's pager one page forward while a next page exists.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class PayItemNextListener
        implements View.OnClickListener {
    final PayItemView payItemView;

    PayItemNextListener(PayItemView payItemView) {
        this.payItemView = payItemView;
    }

    public void onClick(View paramView) {
        // Example: with 3 itemIds on page 2, 3 is not below 3, so nothing happens.
        if (payItemView.itemIds.size() > payItemView.viewPager.getCurrentItem() + 1) {
            payItemView.viewPager.setCurrentItem(payItemView.viewPager.getCurrentItem() + 1);
        }
    }
}
