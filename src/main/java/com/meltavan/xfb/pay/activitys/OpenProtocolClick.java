/*
 * Opens WebActivity from the mortgage loan screen with the int extra opentype set to 11. The
 * agreement link uses 10 instead.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class OpenProtocolClick implements View.OnClickListener {
    final MortgageLoanActivity activity;

    OpenProtocolClick(MortgageLoanActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("opentype", 11);
        activity.startActivity(intent);
    }
}
