/*
 * Collapses the fragment's upload section and sets the preview image to the same drawable
 * ToggleClickListener uses for the collapsed state.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.R;

class HideClickListener implements View.OnClickListener {
  final CompanyInfoFragment fragment;
  
  HideClickListener(CompanyInfoFragment paramCompanyInfoFragment) {
    this.fragment = paramCompanyInfoFragment;
  }
  
  public void onClick(View paramView) {
    this.fragment.uploadLayoutC.setVisibility(View.GONE);
    this.fragment.previewImage.setImageResource(R.drawable.img_xiala);
  }
}
