/*
 * Maps the selected tab index to a period code and has the business activity switch to it: index 3
 * gives "1", index 2 gives "2", and any other index gives "3".
 */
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
            transBusinessActivity.period = "1";
        } else if (2 == index) {
            transBusinessActivity.period = "2";
        } else {
            // For example, tab 0 and tab 1 both end up as period "3".
            transBusinessActivity.period = "3";
        }
        transBusinessActivity.switchPeriod(transBusinessActivity.period);
    }
}
