/*
 * Click handler for the agreement screen's back control; it runs the activity's normal back-press
 * handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AgreementBackClickListener implements View.OnClickListener {

    final AgreementActivity activity;

    AgreementBackClickListener(AgreementActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
