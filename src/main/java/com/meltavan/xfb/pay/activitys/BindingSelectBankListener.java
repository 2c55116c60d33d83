/*
 * Opens RegisterSelectActivity so a bank can be chosen, passing the activity's bank list with type
 * 3. The result comes back under request code 105.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class BindingSelectBankListener implements View.OnClickListener {
    final PersonBindingBankcardActivity bindingActivity;

    BindingSelectBankListener(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onClick(View view) {
        // loadBankNames runs before bankList is read into the intent, so whatever list it builds
        // is the one passed on.
        this.bindingActivity.loadBankNames();
        Intent intent = new Intent(this.bindingActivity, RegisterSelectActivity.class);
        intent.putExtra("datas", this.bindingActivity.bankList);
        intent.putExtra("type", 3);
        this.bindingActivity.startActivityForResult(intent, 105);
    }
}
