/*
 * Opens WebActivity from the pay-method screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class ChosePayMethodWebListener implements View.OnClickListener {
    final ChosePayMethodActivity activity;

	ChosePayMethodWebListener(ChosePayMethodActivity choseActivity) {
        this.activity = choseActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WebActivity.class);
        // The integer extra opentype is set to 6 for WebActivity to read; no other data is passed.
        intent.putExtra("opentype", 6);
        this.activity.startActivity(intent);
    }
}
