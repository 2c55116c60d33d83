/*
 * Sends a click to the web activity's onBackPressed, so the activity's own back handling applies.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WebBackPressListener implements View.OnClickListener {


    final WebActivity webActivity;

    WebBackPressListener(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View v) {
        webActivity.onBackPressed();
    }
}
