/*
 * Opens WebActivity with the integer extra opentype set to 11; the protocol link's listener uses
 * 10, so that value alone tells the two apart.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class CreditLoanAgreementClickListener implements View.OnClickListener {
    final CreditLoanActivity activity;

    CreditLoanAgreementClickListener(CreditLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent itwin = new Intent(activity,
                WebActivity.class);
        itwin.putExtra("opentype", 11);
        activity.startActivity(itwin);
    }
}
