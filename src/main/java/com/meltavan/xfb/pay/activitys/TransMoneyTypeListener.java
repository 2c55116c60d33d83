package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnTabSelectedListener;

class TransMoneyTypeListener implements OnTabSelectedListener {

    final TransMoneyActicity transMoneyActivity;

    TransMoneyTypeListener(
            TransMoneyActicity transMoneyActivity) {
        this.transMoneyActivity = transMoneyActivity;
    }

    @Override
    public void onTypeSelected(int index) {
        Logger.debug("type:" + index);
        if (3 == index) {
            transMoneyActivity.transType = "1";
        } else if (2 == index) {
            transMoneyActivity.transType = "2";
        } else {
            transMoneyActivity.transType = "3";
        }
        if (TransMoneyActicity.currentTab == TransMoneyActicity.firstTab) {
            transMoneyActivity.firstFragment.loadData(transMoneyActivity.transType, null);
        } else {
            transMoneyActivity.secondFragment.loadList(transMoneyActivity.transType, null);
        }
        transMoneyActivity.loadMoneyData(transMoneyActivity.transType);
    }
}
