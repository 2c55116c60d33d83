/*
 * Updates the bank-card binding form when the account-type selection changes. The company choice
 * relabels the name field for an enterprise name and sets accountType 0. The personal choice
 * relabels it for the account holder's name and sets accountType 1.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.RadioGroup;
import com.meltavan.xfb.pay.R;

class MerchantAccountTypeListener implements RadioGroup.OnCheckedChangeListener {
    final MerchantBindingBankcardActivity bindingActivity;

    MerchantAccountTypeListener(MerchantBindingBankcardActivity activity) {
        this.bindingActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than these two leave the label, hint and accountType unchanged.
        if(checkedId == R.id.merchant_account_company) {
            this.bindingActivity.accountNameLabel.setText("公司名称");
            this.bindingActivity.nameEdit.setHint("请输入企业名称");
            this.bindingActivity.accountType = 0;
        }
        else if(checkedId == R.id.merchant_account_personal) {
            this.bindingActivity.accountNameLabel.setText("开户姓名");
            this.bindingActivity.nameEdit.setHint("请输入开户人姓名");
            this.bindingActivity.accountType = 1;
        }
    }
}
