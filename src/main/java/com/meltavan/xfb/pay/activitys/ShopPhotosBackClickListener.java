/*
 * Back click for the shop photos screen; it goes through onBackPressed, so the activity's own back
 * handling runs.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ShopPhotosBackClickListener implements View.OnClickListener {

    final ShopPhotosActivity activity;

    ShopPhotosBackClickListener(ShopPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
