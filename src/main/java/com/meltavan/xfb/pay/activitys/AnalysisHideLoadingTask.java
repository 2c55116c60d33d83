/*
 * UI-thread step that AnalysisLoadTask posts from its finally block, so the loading dialog closes
 * whatever the load's outcome.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class AnalysisHideLoadingTask implements Runnable {

    final AnalysisLoadTask loadTask;

    AnalysisHideLoadingTask(AnalysisLoadTask task) {
        loadTask = task;
    }


    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
