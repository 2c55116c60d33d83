/*
 * Expands or collapses the fragment's upload section and swaps the preview drawable to match.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.R;

class ToggleClickListener implements View.OnClickListener {
  final CompanyInfoFragment fragment;
  
  ToggleClickListener(CompanyInfoFragment paramCompanyInfoFragment) {
    this.fragment = paramCompanyInfoFragment;
  }
  
  public void onClick(View paramView) {
    if (this.fragment.uploadLayoutC.getVisibility() == View.VISIBLE) {
      this.fragment.uploadLayoutC.setVisibility(View.GONE);
      this.fragment.previewImage.setImageResource(R.drawable.img_xiala);
    } else if (this.fragment.uploadLayoutC.getVisibility() == View.GONE) {
      this.fragment.uploadLayoutC.setVisibility(View.VISIBLE);
      this.fragment.previewImage.setImageResource(R.drawable.img_toggle_check);
    } 
  }
}
