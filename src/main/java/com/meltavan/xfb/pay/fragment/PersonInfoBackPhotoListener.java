package com.meltavan.xfb.pay.fragment;

import android.view.View;

class PersonInfoBackPhotoListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    PersonInfoBackPhotoListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Code 102 marks the back ID photo; 101 is the front.
        fragment.takePhoto(102);
    }
}
