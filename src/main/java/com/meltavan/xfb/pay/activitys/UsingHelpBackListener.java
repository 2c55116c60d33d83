/*
 * Closes the help screen on click by finishing the activity directly rather than going through
 * onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class UsingHelpBackListener implements View.OnClickListener {

    final UsinghelpActivity usingHelpActivity;

    UsingHelpBackListener(
            UsinghelpActivity usingHelpActivity) {
        this.usingHelpActivity = usingHelpActivity;
    }

    @Override
    public void onClick(View v) {
        usingHelpActivity.finish();
    }
}
