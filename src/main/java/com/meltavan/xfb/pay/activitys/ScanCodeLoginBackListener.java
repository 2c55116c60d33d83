/*
 * Click handler for ScanCodeLoginActivity's back control; it calls onBackPressed rather than
 * finishing the activity directly.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ScanCodeLoginBackListener
    implements android.view.View.OnClickListener
{
    final ScanCodeLoginActivity activity;

    ScanCodeLoginBackListener(ScanCodeLoginActivity scancodeloginactivity)
    {
        super();
        activity = scancodeloginactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
