/*
 * Click handler that closes the feedback screen by finishing its activity; it does nothing else.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AdviseBackCloseListener implements View.OnClickListener {

    final AdviseBackActivity activity;

    AdviseBackCloseListener(AdviseBackActivity context) {
        activity = context;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
