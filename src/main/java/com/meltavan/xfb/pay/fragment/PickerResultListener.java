/*
 * Receives picker choices for the license type listener and stores the picked index as the
 * fragment's inputMode.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class PickerResultListener implements OnPickerItemSelectedListener {
    final LicenseTypeClickListener owner;

    PickerResultListener(LicenseTypeClickListener paramLicenseTypeClickListener) {
        this.owner = paramLicenseTypeClickListener;
    }

    public void onItemSelected(String paramString, int paramInt1, int paramInt2) {
        // Only a call whose third argument is 1 acts; the index is applied at once, and
        // SubmitClickListener later sends it plus one.
        switch (paramInt2) {
            default:
                return;
            case 1:
                this.owner.fragment.inputMode = paramInt1;
                Logger.info("index++++++++++" + paramInt1);
                this.owner.fragment.applyInputMode();
        }
    }
}
