/*
 * Switches the money chart screen back to its line chart view when tapped; nothing happens unless
 * the fragment's activity is a TransMoneyActicity.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.activitys.TransMoneyActicity;

class SwitchClickListener implements View.OnClickListener {
    final TransMoneyPieChartFragment fragment;

    SwitchClickListener(final TransMoneyPieChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity instanceof TransMoneyActicity)
            ((TransMoneyActicity) fragment.activity).showLineChart();
    }
}
