/*
 * Back click for the signature screen, sent through onBackPressed so the activity's back handling
 * applies.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class SignatureBackClickListener implements View.OnClickListener {

    final SignatureActivity activity;

    SignatureBackClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
