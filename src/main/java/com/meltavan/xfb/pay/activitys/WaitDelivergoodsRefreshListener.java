/*
 * Handles a click on this control by calling the waiting-delivery activity's createRoom, whichever
 * view was clicked.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WaitDelivergoodsRefreshListener implements View.OnClickListener {


    final WaitDelivergoodsActivity waitDeliverActivity;

    WaitDelivergoodsRefreshListener(WaitDelivergoodsActivity waitDeliverActivity) {
        this.waitDeliverActivity = waitDeliverActivity;
    }

    @Override
    public void onClick(View v) {
        waitDeliverActivity.createRoom();
    }
}
