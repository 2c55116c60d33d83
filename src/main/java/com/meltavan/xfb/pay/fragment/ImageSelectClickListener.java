package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.R;

class ImageSelectClickListener implements View.OnClickListener {
  final CompanyInfoFragment fragment;
  
  ImageSelectClickListener(CompanyInfoFragment paramCompanyInfoFragment) {
    this.fragment = paramCompanyInfoFragment;
  }
  
  /**
   * Each picture slot sets its own request code before the camera opens, so the result can be
   * matched to that slot. The codes are not in slot order: g uses 111, h 108 and i 110.
   */
  public void onClick(View paramView) {
    switch (paramView.getId()) {
      // Views outside the nine picture slots are ignored.
      default:
        return;
      case R.id.pic_a_image_view:
        this.fragment.requestCode = 101;
        this.fragment.openCamera();
        return;
      case R.id.pic_b_image_view:
        this.fragment.requestCode = 102;
        this.fragment.openCamera();
        return;
      case R.id.pic_c_image_view:
        this.fragment.requestCode = 105;
        this.fragment.openCamera();
        return;
      case R.id.pic_d_image_view:
        this.fragment.requestCode = 106;
        this.fragment.openCamera();
        return;
      case R.id.pic_e_image_view:
        this.fragment.requestCode = 107;
        this.fragment.openCamera();
        return;
      case R.id.pic_f_image_view:
        this.fragment.requestCode = 109;
        this.fragment.openCamera();
        return;
      case R.id.pic_g_image_view:
        this.fragment.requestCode = 111;
        this.fragment.openCamera();
        return;
      case R.id.pic_h_image_view:
        this.fragment.requestCode = 108;
        this.fragment.openCamera();
        return;
      case R.id.pic_i_image_view:
        this.fragment.requestCode = 110;
        this.fragment.openCamera();
        return;
    } 
  }
}
