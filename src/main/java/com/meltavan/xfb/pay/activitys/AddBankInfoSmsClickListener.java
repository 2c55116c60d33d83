/*
 * Click handler that asks its AddBankInfoSmsActivity to send an SMS code to the mobile number held
 * on that activity at the moment of the click.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AddBankInfoSmsClickListener
    implements android.view.View.OnClickListener
{
    final AddBankInfoSmsActivity activity;

    AddBankInfoSmsClickListener(AddBankInfoSmsActivity addbankinfosmsactivity)
    {
        super();
        activity = addbankinfosmsactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.sendSmsCode(activity.mobile);
    }
}
