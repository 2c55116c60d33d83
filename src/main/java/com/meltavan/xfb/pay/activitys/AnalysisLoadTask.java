/*
 * Background job that loads business chart data for the current user's creator role into the
 * activity's reportData field. It sends handler message 200 only when data came back.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class AnalysisLoadTask implements Runnable {

    final AnalysisActivity activity;

    AnalysisLoadTask(AnalysisActivity context) {
        activity = context;
    }

    @Override
    public void run() {

        try {
            //加载报表统计数据
            activity.reportData = activity.payService.getBusinessChart(activity.userInfo.getCreatorRole());
            if (activity.reportData != null) {
                activity.sendHandlerMessage(200, null);
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
        } finally {
            // The dismissal is posted to the UI thread from finally, so the dialog closes on
            // success, on a null result and after a PayException alike.
            activity.runOnUiThread(new AnalysisHideLoadingTask(this));
        }
    }
}
