/*
 * Click handler that passes the press to ResetPwdActivity.submitNewPassword and does nothing else
 * itself.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ResetPwdSubmitListener
    implements android.view.View.OnClickListener
{
    final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity resetpwdactivity)
    {
        super();
        activity = resetpwdactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.submitNewPassword();
    }
}
