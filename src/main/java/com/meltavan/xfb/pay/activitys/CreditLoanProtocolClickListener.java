/*
 * Opens WebActivity with the opentype extra set to 10, the value that separates this link from the
 * agreement link's 11.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class CreditLoanProtocolClickListener implements View.OnClickListener {
    final CreditLoanActivity activity;

    CreditLoanProtocolClickListener(CreditLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent itwin = new Intent(activity,
                WebActivity.class);
        itwin.putExtra("opentype", 10);
        activity.startActivity(itwin);
    }
}
