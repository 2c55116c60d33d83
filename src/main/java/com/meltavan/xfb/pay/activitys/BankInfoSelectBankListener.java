package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

 /**
  * Click listener that calls loadAccountTypes, then opens RegisterSelectActivity with bankList as
  * datas and type 2. It waits for a result under request code 104.
  */
 class BankInfoSelectBankListener implements View.OnClickListener {

    final BankInfoActivity activity;

    BankInfoSelectBankListener(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before bankList is put into the intent, so anything it fills in synchronously goes
        // along.
        activity.loadAccountTypes();
        Intent intent = new Intent(activity, RegisterSelectActivity.class);
        intent.putExtra("datas", activity.bankList);
        intent.putExtra("type", 2);
        activity.startActivityForResult(intent, 104);
    }
}
