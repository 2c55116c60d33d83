/*
 * Click handler that calls SecondLevelActivity.onBackPressed, so this control shares the
 * activity's back handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class SecondLevelBackListener
    implements android.view.View.OnClickListener
{
    final SecondLevelActivity activity;

    SecondLevelBackListener(SecondLevelActivity secondlevelactivity)
    {
        super();
        activity = secondlevelactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
