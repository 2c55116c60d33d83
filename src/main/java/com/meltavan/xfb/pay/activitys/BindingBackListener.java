/*
 * Click listener for the binding screen's back control that forwards the tap to the activity's own
 * onBackPressed, so both routes run the same code.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class BindingBackListener implements View.OnClickListener {
    final PersonBindingBankcardActivity bindingActivity;

    BindingBackListener(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onClick(View view) {
        this.bindingActivity.onBackPressed();
    }
}
