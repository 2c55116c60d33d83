/*
 * Switches OnlineOrderActivity to tab 2 through selectTab. The other three tab listeners differ
 * only in the index they pass.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class OnlineOrderTab2Listener implements View.OnClickListener
{
    final OnlineOrderActivity activity;
    OnlineOrderTab2Listener(OnlineOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
