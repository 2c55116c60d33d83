/*
 * Click handler that passes the next-step press to RegisterMobileActivity.onNextClick and does
 * nothing else itself.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RegisterMobileSubmitListener
    implements android.view.View.OnClickListener
{
    final RegisterMobileActivity activity;

    RegisterMobileSubmitListener(RegisterMobileActivity registermobileactivity)
    {
        super();
        activity = registermobileactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onNextClick();
    }
}
