/*
 * Back-button handler for the identity screen that passes the click to the activity's own back
 * handling, so both routes behave the same.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class IdentityAuthBackListener implements View.OnClickListener {
    final IdentityAuthenticationActivity activity;

    IdentityAuthBackListener(IdentityAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
