/*
 * A click opens the address chooser from the branch-add screen, passing the activity and request
 * code 100 to the chooser's static starter.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class OpenAddressPickerListener implements View.OnClickListener {
    final BranchAddActivity activity;

    OpenAddressPickerListener(BranchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChooseAddressActivityDialog.startFromActivity(activity, 100);
    }
}
