/*
 * Click handler that sends RegisterSelectActivity back through onBackPressed; this listener sets
 * no result itself.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RegisterSelectBackListener
    implements android.view.View.OnClickListener
{
    final RegisterSelectActivity activity;

    RegisterSelectBackListener(RegisterSelectActivity registerselectactivity)
    {
        super();
        activity = registerselectactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
