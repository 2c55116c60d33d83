/*
 * Opens the company type screen with the fragment's companyTypes under the "companytype" extra;
 * the choice comes back to the fragment's onActivityResult with request code 0.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.activitys.CompanyTypeActivity;

class CompanyTypeClickListener implements View.OnClickListener {
  final CompanyInfoFragment fragment;
  
  CompanyTypeClickListener(CompanyInfoFragment paramCompanyInfoFragment) {
    this.fragment = paramCompanyInfoFragment;
  }
  
  public void onClick(View paramView) {
    Intent localIntent = new Intent(this.fragment.activity, CompanyTypeActivity.class);
    localIntent.putExtra("companytype", this.fragment.companyTypes);
    this.fragment.startActivityForResult(localIntent, 0);
  }
}
