/*
 * Button handler that moves PayItemView's pager one page back, stopping at page 0.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class PayItemPrevListener
        implements View.OnClickListener {
    final PayItemView payItemView;

    PayItemPrevListener(PayItemView payItemView) {
        this.payItemView = payItemView;
    }

    public void onClick(View paramView) {
        // On page 0 the target would be -1, so nothing happens.
        if (payItemView.viewPager.getCurrentItem() - 1 >= 0) {
            payItemView.viewPager.setCurrentItem(payItemView.viewPager.getCurrentItem() - 1);
        }
    }
}
