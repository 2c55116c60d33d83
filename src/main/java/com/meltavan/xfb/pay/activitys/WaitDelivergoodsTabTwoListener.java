/*
 * Selects the second tab, undoing the first tab listener: the left tab gets the frame background,
 * the right tab solid blue, and both content layouts are hidden.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Color;
import android.view.View;
import com.meltavan.xfb.pay.R;

class WaitDelivergoodsTabTwoListener implements View.OnClickListener {


    final WaitDelivergoodsActivity waitDeliverActivity;

    WaitDelivergoodsTabTwoListener(WaitDelivergoodsActivity waitDeliverActivity) {
        this.waitDeliverActivity = waitDeliverActivity;
    }

    @Override
    public void onClick(View v) {
        waitDeliverActivity.leftText.setBackgroundResource(R.drawable.frame_tab);
        waitDeliverActivity.rightText.setBackgroundColor(Color.parseColor("#45b2ff"));
        waitDeliverActivity.firstLayout.setVisibility(View.GONE);
        waitDeliverActivity.secondLayout.setVisibility(View.GONE);
    }
}
