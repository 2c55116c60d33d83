package com.meltavan.xfb.pay.fragment;

import android.view.View;

class FrontPhotoClickListener2 implements View.OnClickListener {
    final PersonInfoFragment fragment;

    FrontPhotoClickListener2(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Code 101 marks the front ID photo; 102 is the back.
        fragment.takePhoto(101);
    }
}
