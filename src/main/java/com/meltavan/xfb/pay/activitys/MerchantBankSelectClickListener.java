/*
 * Picks a bank for merchant card binding. It hides the keyboard, then opens RegisterSelectActivity
 * with the activity's selectDatas as "datas" and type 3. The choice comes back to the activity's
 * result callback under request code 104.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class MerchantBankSelectClickListener implements View.OnClickListener {
    final MerchantBindingBankcardActivity bindingActivity;

    MerchantBankSelectClickListener(MerchantBindingBankcardActivity activity) {
        this.bindingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.bindingActivity.hideKeyboard();
        Intent intent = new Intent(this.bindingActivity, RegisterSelectActivity.class);
        intent.putExtra("datas", this.bindingActivity.selectDatas);
        intent.putExtra("type", 3);
        this.bindingActivity.startActivityForResult(intent, 104);
    }
}
