/*
 * Tap handler that reports the fixed index captured at construction to PayItemView's listener, if
 * one is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class PayItemTapListener
        implements View.OnClickListener {
    final PayItemView payItemView;
    final int index;

    PayItemTapListener(PayItemView payItemView, int index) {
        this.payItemView = payItemView;
        this.index = index;
    }

    public void onClick(View paramView) {
        if (payItemView.listener != null) {
            payItemView.listener.onPositionSelected(index);
        }
    }
}
