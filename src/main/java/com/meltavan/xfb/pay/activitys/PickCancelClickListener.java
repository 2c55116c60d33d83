/*
 * Ends the date picker with RESULT_CANCELED and no data, so the caller's onActivityResult sees a
 * cancellation.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.view.View;

class PickCancelClickListener implements View.OnClickListener {
    final PickActivity pickActivity;
    PickCancelClickListener(PickActivity pickActivity)
    {
        this.pickActivity=pickActivity;

    }
    @Override
    public void onClick(View v) {
        pickActivity.setResult(Activity.RESULT_CANCELED);
        pickActivity.finish();
    }
}
