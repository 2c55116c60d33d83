/*
 * Sends any click on its view to the message activity's back handling, as if the back key had been
 * pressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MessgeActivity activity;

    BackClickListener(MessgeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.onBackPressed();
    }
}
