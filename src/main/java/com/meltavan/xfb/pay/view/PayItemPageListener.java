package com.meltavan.xfb.pay.view;

import android.support.v4.view.dt;

// PageChange Listener
class PayItemPageListener
        implements dt {
    final PayItemView payItemView;

    PayItemPageListener(PayItemView payItemView) {
        this.payItemView = payItemView;
    }

    public void a(int paramInt1, float paramFloat, int paramInt2) {
    }

    /**
     * Passes its int argument to updatePageButtons; the other two callbacks do nothing.
     */
    public void ai(int paramInt) {
        payItemView.updatePageButtons(paramInt);
    }

    public void aj(int paramInt) {
    }
}
