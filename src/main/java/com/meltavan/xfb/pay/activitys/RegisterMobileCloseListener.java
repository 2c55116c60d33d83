/*
 * Click handler that closes RegisterMobileActivity by calling finish(), with no result set and no
 * confirmation.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RegisterMobileCloseListener
    implements android.view.View.OnClickListener
{
    final RegisterMobileActivity activity;

    RegisterMobileCloseListener(RegisterMobileActivity registermobileactivity)
    {
        super();
        activity = registermobileactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
