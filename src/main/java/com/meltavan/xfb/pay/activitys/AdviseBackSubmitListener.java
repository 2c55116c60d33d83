/*
 * Click handler that hands a click on the feedback screen to the activity's submitAdvice method.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AdviseBackSubmitListener implements View.OnClickListener {

    final AdviseBackActivity activity;

    AdviseBackSubmitListener(AdviseBackActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.submitAdvice();
    }
}
