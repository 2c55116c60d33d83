/*
 * Opens the address chooser from the company info fragment, passing request code 100.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.activitys.ChooseAddressActivityDialog;

class ChooseAddressClickListener implements View.OnClickListener {
  final CompanyInfoFragment fragment;
  
  ChooseAddressClickListener(CompanyInfoFragment paramCompanyInfoFragment) {
    this.fragment = paramCompanyInfoFragment;
  }
  
  public void onClick(View paramView) {
    ChooseAddressActivityDialog.startFromFragment(this.fragment, 100);
  }
}
