/*
 * Maps the choices of the camera action dialog onto GoodsAddActivity: the first action picks an
 * image and the fourth takes a photo. The second and third do nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.CameraActionListener;

class GoodsAddDialogListener implements CameraActionListener {

    final GoodsAddActivity activity;

    GoodsAddDialogListener(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFourthAction() {
        activity.takePhoto();
    }

    @Override
    public void onSecondAction() {

    }

    @Override
    public void onThirdAction() {

    }

    @Override
    public void onFirstAction() {
        activity.pickImage();
    }

}
