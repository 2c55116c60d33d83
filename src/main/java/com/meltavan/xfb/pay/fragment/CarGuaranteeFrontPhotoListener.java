/*
 * Front-photo button handler: it records request code 101 on the fragment, then starts takePhoto;
 * the back button uses 102 instead.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class CarGuaranteeFrontPhotoListener implements View.OnClickListener {
    final CarGuaranteeFragment fragment;

    CarGuaranteeFrontPhotoListener(CarGuaranteeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestCode = 101;
        fragment.takePhoto();
    }
}
