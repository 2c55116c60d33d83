/*
 * Click listener that opens TransBusinessActicity from the analysis screen without finishing that
 * screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AnalysisToTransBusinessListener implements View.OnClickListener {

    final AnalysisActivity activity;

    AnalysisToTransBusinessListener(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(TransBusinessActicity.class);
    }
}
