/*
 * Closes the web screen on click by finishing it directly, without going through onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WebBackListener implements View.OnClickListener {


    final WebActivity webActivity;

    WebBackListener(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View v) {
        webActivity.finish();
    }
}
