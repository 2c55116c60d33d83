/*
 * On tap, selects the third tab and page (index 2), sets payTypeMode to "3", and shows the title
 * bar's right button.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class TitleMiddleClickListener implements View.OnClickListener {
    final TradeFragment fragment;

    TitleMiddleClickListener(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.titleBar.setSelectedTab(2);
        fragment.viewPager.setCurrentItem(2);
        fragment.payTypeMode = "3";
        fragment.titleBar.showRightButton();
    }
}
