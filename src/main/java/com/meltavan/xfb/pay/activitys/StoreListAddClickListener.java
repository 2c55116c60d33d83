/*
 * Add click on the store list that opens BranchAddActivity through the activity's openActivity
 * helper.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class StoreListAddClickListener implements View.OnClickListener {

    final StoreListActivity activity;

    StoreListAddClickListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(BranchAddActivity.class);
    }
}
