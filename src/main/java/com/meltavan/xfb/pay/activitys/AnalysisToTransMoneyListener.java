/*
 * Click listener that opens TransMoneyActicity from the analysis screen without finishing that
 * screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class AnalysisToTransMoneyListener implements View.OnClickListener {

    final AnalysisActivity activity;

    AnalysisToTransMoneyListener(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(TransMoneyActicity.class);
    }
}
