/*
 * On tap, selects the first tab and page, sets the fragment's payTypeMode to "1", and shows the
 * title bar's right button.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class TitleLeftClickListener implements View.OnClickListener {
    final TradeFragment fragment;

    TitleLeftClickListener(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.titleBar.setSelectedTab(0);
        fragment.viewPager.setCurrentItem(0);
        fragment.payTypeMode = "1";
        fragment.titleBar.showRightButton();
    }
}
