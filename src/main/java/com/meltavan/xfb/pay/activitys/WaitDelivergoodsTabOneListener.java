/*
 * Selects the first tab: the left tab gets a solid blue colour, the right tab gets the frame
 * background, and both content layouts are shown.
 */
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

        waitDeliverActivity.leftText.setBackgroundColor(Color.parseColor("#45b2ff"));
        waitDeliverActivity.rightText.setBackgroundResource(R.drawable.frame_tab);
        waitDeliverActivity.firstLayout.setVisibility(View.VISIBLE);
        // Both layouts change together; the second tab listener hides the same two.
        waitDeliverActivity.secondLayout.setVisibility(View.VISIBLE);
    }
}
