/*
 * Clear click for the signature screen that hands off directly to the activity's clear method.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class SignatureClearClickListener implements View.OnClickListener {

    final SignatureActivity activity;

    SignatureClearClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.clear();
    }
}
