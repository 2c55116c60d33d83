/*
 * Click handler that sends SalesSlipActivity through onBackPressed, so its normal back handling
 * runs.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class SalesSlipBackListener
    implements android.view.View.OnClickListener
{
    final SalesSlipActivity activity;

    SalesSlipBackListener(SalesSlipActivity salesslipactivity)
    {
        super();
        activity = salesslipactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
