package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnTabSelectedListener;

class TransBusinessTypeListener implements OnTabSelectedListener {

    final TransBusinessActicity transBusinessActivity;

    TransBusinessTypeListener(
            TransBusinessActicity transBusinessActivity) {
        this.transBusinessActivity = transBusinessActivity;
    }

    @Override
    public void onTypeSelected(int index) {
        Logger.debug("TAG" + index);
        if (3 == index) {
            transBusinessActivity.transType = "1";
        } else if (2 == index) {
            transBusinessActivity.transType = "2";
        } else {
            transBusinessActivity.transType = "3";
        }
        transBusinessActivity.loadBusinessData(transBusinessActivity.transType);
    }
}
