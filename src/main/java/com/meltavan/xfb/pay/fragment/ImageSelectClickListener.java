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
   * matched to that slot. The codes are not in slot order: mcityuser05 uses 111, mcityuser06 108
   * and mcityuser07 110.
   */
  public void onClick(View paramView) {
    switch (paramView.getId()) {
      // Views outside the nine picture slots are ignored.
      default:
        return;
      case R.id.accounthandle01:
        this.fragment.requestCode = 101;
        this.fragment.openCamera();
        return;
      case R.id.ith003:
        this.fragment.requestCode = 102;
        this.fragment.openCamera();
        return;
      case R.id.mcityuser01:
        this.fragment.requestCode = 105;
        this.fragment.openCamera();
        return;
      case R.id.mcityuser02:
        this.fragment.requestCode = 106;
        this.fragment.openCamera();
        return;
      case R.id.mcityuser03:
        this.fragment.requestCode = 107;
        this.fragment.openCamera();
        return;
      case R.id.mcityuser04:
        this.fragment.requestCode = 109;
        this.fragment.openCamera();
        return;
      case R.id.mcityuser05:
        this.fragment.requestCode = 111;
        this.fragment.openCamera();
        return;
      case R.id.mcityuser06:
        this.fragment.requestCode = 108;
        this.fragment.openCamera();
        return;
      case R.id.mcityuser07:
        this.fragment.requestCode = 110;
        this.fragment.openCamera();
        return;
    } 
  }
}
