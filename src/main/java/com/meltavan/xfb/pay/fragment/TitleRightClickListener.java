/*
 * On tap, selects the second tab and page (index 1), sets payTypeMode to "2", and hides the title
 * bar's right button.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class TitleRightClickListener implements View.OnClickListener {
    final TradeFragment fragment;

    TitleRightClickListener(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.titleBar.setSelectedTab(1);
        fragment.viewPager.setCurrentItem(1);
        fragment.payTypeMode = "2";
        fragment.titleBar.hideRightButton();
    }
}
