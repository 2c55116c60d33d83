/*
 * Saves the edited user name when its control is clicked, delegating all work to the activity's
 * saveName.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ChangeUserInfoClickListener implements View.OnClickListener {
    final ChangeUserInfoActivity activity;

	ChangeUserInfoClickListener(ChangeUserInfoActivity changeUserInfoActivity) {
        this.activity = changeUserInfoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveName();
    }
}
