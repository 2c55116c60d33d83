/*
 * Dismisses and releases the trade filter popup whenever the listened view is touched while the
 * popup is showing.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final TradeFragment fragment;

    PopupTouchListener(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.filterPopup != null
                && fragment.filterPopup.isShowing()) {
            fragment.filterPopup.dismiss();
            fragment.filterPopup = null;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
