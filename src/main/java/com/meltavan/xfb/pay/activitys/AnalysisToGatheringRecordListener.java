/*
 * Click listener that opens GatheringRecordActivity from the analysis screen without finishing
 * that screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AnalysisToGatheringRecordListener implements View.OnClickListener {

    final AnalysisActivity activity;

    AnalysisToGatheringRecordListener(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(GatheringRecordActivity.class);
    }
}
