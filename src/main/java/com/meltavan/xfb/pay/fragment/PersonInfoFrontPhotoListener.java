package com.meltavan.xfb.pay.fragment;

import android.view.View;

class PersonInfoFrontPhotoListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    PersonInfoFrontPhotoListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Code 101 marks the front ID photo; 102 is the back.
        fragment.takePhoto(101);
    }
}
