package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Opens the region picker; the province, city and district come back with request code 100.
 */
class MerchantRegionClickListener implements View.OnClickListener {
    final MerchantBindingBankcardActivity bindingActivity;

    MerchantRegionClickListener(MerchantBindingBankcardActivity activity) {
        this.bindingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed before the picker opens. Request code 100 must match the case in
        // onActivityResult.
        this.bindingActivity.hideKeyboard();
        ChooseAddressActivityDialog.startFromActivity(this.bindingActivity, 100);
    }
}
