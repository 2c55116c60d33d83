package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

 /**
  * Click listener that calls loadBankNames, then opens RegisterSelectActivity with bankList as
  * datas and type 3. It waits for a result under request code 105.
  */
 class BankInfoSelectBranchListener implements View.OnClickListener {

    final BankInfoActivity activity;

    BankInfoSelectBranchListener(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before bankList is put into the intent, so anything it fills in synchronously goes
        // along.
        activity.loadBankNames();
        Intent intent = new Intent(activity, RegisterSelectActivity.class);
        intent.putExtra("datas", activity.bankList);
        intent.putExtra("type", 3);
        activity.startActivityForResult(intent, 105);
    }
}
