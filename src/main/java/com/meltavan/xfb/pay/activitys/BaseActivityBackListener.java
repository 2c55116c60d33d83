/*
 * Click listener that makes a title bar's left button act like the back key.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class BaseActivityBackListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
