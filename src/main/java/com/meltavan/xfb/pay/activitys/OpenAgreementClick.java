/*
 * Opens WebActivity from the mortgage loan screen with the int extra opentype set to 10. The
 * protocol link uses 11 instead.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class OpenAgreementClick implements View.OnClickListener {
    final MortgageLoanActivity activity;

    OpenAgreementClick(MortgageLoanActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("opentype", 10);
        activity.startActivity(intent);
    }
}
