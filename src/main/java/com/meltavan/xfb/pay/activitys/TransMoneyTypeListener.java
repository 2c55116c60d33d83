/*
 * Handles a chart period tab: it maps index 3 to "1", 2 to "2" and anything else to "3", redraws
 * the chart fragment that matches the current mode with no data, then queries data for that
 * period.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnTabSelectedListener;

class TransMoneyTypeListener implements OnTabSelectedListener {

    final TransMoneyActicity transMoneyActivity;

    TransMoneyTypeListener(
            TransMoneyActicity transMoneyActivity) {
        this.transMoneyActivity = transMoneyActivity;
    }

    @Override
    public void onTypeSelected(int index) {
        Logger.debug("type:" + index);
        if (3 == index) {
            transMoneyActivity.period = "1";
        } else if (2 == index) {
            transMoneyActivity.period = "2";
        } else {
            transMoneyActivity.period = "3";
        }
        // currentMode is static, so it is read from the class. The line chart is redrawn only in
        // line mode, and every other mode uses the pie chart.
        if (TransMoneyActicity.currentMode == TransMoneyActicity.MODE_LINE) {
            transMoneyActivity.lineChartFragment.updateChart(transMoneyActivity.period, null);
        } else {
            transMoneyActivity.pieChartFragment.updateChart(transMoneyActivity.period, null);
        }
        transMoneyActivity.queryChartData(transMoneyActivity.period);
    }
}
