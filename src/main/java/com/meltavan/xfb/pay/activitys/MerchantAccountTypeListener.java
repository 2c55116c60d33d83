package com.meltavan.xfb.pay.activitys;

import android.widget.RadioGroup;

/**
 * Relabels the name field to match the chosen account type.
 */
class MerchantAccountTypeListener implements RadioGroup.OnCheckedChangeListener {
    final MerchantBindingBankcardActivity bindingActivity;

    MerchantAccountTypeListener(MerchantBindingBankcardActivity activity) {
        this.bindingActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == 2131493557) {
            this.bindingActivity.accountNameLabel.setText("公司名称");
            this.bindingActivity.nameEdit.setHint("请输入企业名称");
            // Type 0 labels the field as the company name, and type 1 as the account holder's
            // name.
            this.bindingActivity.accountType = 0;
        }
        else if(checkedId == 2131493558) {
            this.bindingActivity.accountNameLabel.setText("开户姓名");
            this.bindingActivity.nameEdit.setHint("请输入开户人姓名");
            this.bindingActivity.accountType = 1;
        }
    }
}
