/*
 * Toggles a picker offering the two certificate types, business licence and unified social credit
 * code, shown against the fragment's inputTitle field.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import java.util.ArrayList;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

class LicenseTypeClickListener implements View.OnClickListener {
  final CompanyInfoFragment fragment;
  
  LicenseTypeClickListener(CompanyInfoFragment paramCompanyInfoFragment) {
    this.fragment = paramCompanyInfoFragment;
  }
  
  public void onClick(View paramView) {
    ArrayList<String> arrayList = new ArrayList();
    arrayList.add("营业执照");
    arrayList.add("统一社会信用代码");
    // A second tap while the picker is open closes it instead of opening another.
    if (GuaranteePickerDialog.isShowing()) {
      GuaranteePickerDialog.dismiss();
    } else {
      GuaranteePickerDialog.show(this.fragment.activity, arrayList, this.fragment.inputTitle, new PickerResultListener(this),
              false, true);
    } 
  }
}
