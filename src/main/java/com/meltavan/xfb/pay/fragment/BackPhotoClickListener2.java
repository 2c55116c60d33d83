package com.meltavan.xfb.pay.fragment;

import android.view.View;

class BackPhotoClickListener2 implements View.OnClickListener {
    final PersonInfoFragment fragment;

    BackPhotoClickListener2(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Code 102 marks the back ID photo; 101 is the front.
        fragment.takePhoto(102);
    }
}
