/*
 * Back-photo button handler: it records request code 102 on the fragment, then starts takePhoto;
 * the front button uses 101 instead.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class CarGuaranteeBackPhotoListener implements View.OnClickListener {
    final CarGuaranteeFragment fragment;

    CarGuaranteeBackPhotoListener(CarGuaranteeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestCode = 102;
        fragment.takePhoto();
    }
}
