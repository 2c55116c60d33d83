package com.meltavan.xfb.pay.activitys;

import android.graphics.Color;
import android.view.View;
import com.meltavan.xfb.pay.R;

class WaitDelivergoodsTabOneListener implements View.OnClickListener {

    final WaitDelivergoodsActivity waitDeliverActivity;

    WaitDelivergoodsTabOneListener(
            WaitDelivergoodsActivity waitDeliverActivity) {
        this.waitDeliverActivity = waitDeliverActivity;
    }

    @Override
    public void onClick(View v) {

        waitDeliverActivity.firstTab.setBackgroundColor(Color.parseColor("#45b2ff"));
        waitDeliverActivity.secondTab.setBackgroundResource(R.drawable.frame_tab);
        waitDeliverActivity.contentLayout.setVisibility(View.VISIBLE);
        waitDeliverActivity.actionLayout.setVisibility(View.VISIBLE);
    }
}
