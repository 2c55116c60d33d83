package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Forwards the submit tap to the activity's upload flow.
 */
class BindingSubmitClickListener2 implements View.OnClickListener {
    final PersonBindingBankcardActivity activity;
    BindingSubmitClickListener2(PersonBindingBankcardActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.startUpload();
    }
}
